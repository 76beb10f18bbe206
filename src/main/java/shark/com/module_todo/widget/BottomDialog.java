/*
 * Base class for alert dialogs that sit at the bottom of the screen at full display width. A
 * subclass supplies the layout id and wires its views in initViews. onCreate calls initViews after
 * the content is set and the window is sized, and touching outside cancels the dialog.
 */
package shark.com.module_todo.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public abstract class BottomDialog extends AlertDialog {
    public Context  context;
    public LayoutInflater inflater;
    private boolean transparentDim = false;
    public abstract int getLayoutId();
     public abstract void initViews(View view);
    public BottomDialog(Context context,int themeId) {
        super(context, themeId);
         this.context = context;
        init(context);
    }

    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the layout params on the layout's root element are not
        // applied.
        View contentView = inflater.inflate(getLayoutId(),null,false);
        setContentView(contentView);
        // Window sizing comes after setContentView and before initViews, so subclasses see the
        // final window settings.
        setupWindow();
        initViews(contentView);
    }

    private void setupWindow() {
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        params.gravity = Gravity.BOTTOM;

        if(transparentDim){ // 设置背景变暗程度
            // A dim amount of 0 leaves the content behind the dialog undimmed.
            params.dimAmount = 0.0f;
        }
        getWindow().setAttributes(params);

    }


}
