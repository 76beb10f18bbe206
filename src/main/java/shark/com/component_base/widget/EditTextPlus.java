/*
 * A compound input field inflated from a layout: an optional left label, a TextInputEditText, a
 * clear button and a password visibility toggle, all set up from XML attributes in the
 * constructor. A text watcher reformats phone-style input into dash-separated groups and shows the
 * clear button while there is text; a focus listener hides that button when focus leaves. The
 * toggle switches the field between masked and visible password input. Callers read the text
 * through getText, getPhoneNumber or getInputEditText.
 */
package shark.com.component_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import shark.com.component_base.R;

public class EditTextPlus extends FrameLayout {
    /**
     * Zero means unset for these colors: the constructor applies a color only when it is nonzero,
     * so a color that resolves to 0 is ignored.
     */
    int leftTextColor = 0;
    int hintTextColor = 0;
    FrameLayout inputEditLayout;
    ImageView passwordVisibleView;
    TextView leftTextView;
    TextInputEditText inputEditText;
    ImageView editOperationView;
    String hint;
    String leftText;
    /**
     * Read from android:maxLength, with -1 when the attribute is absent, meaning no length filter.
     */
    int maxLength;
    int leftMinWidth;
    int drawableLeftResId;
    int rightMargin;
    int imeOptions;
    int inputType;
    int rightIconResId;
    int textColor;
    /**
     * Holds the state the toggle last applied; it starts false, so the first click switches to
     * visible input.
     */
    boolean passwordVisible = false;
    int backgroundResId;
    boolean showClearIcon;
    boolean showPasswordVisibleIcon;
    /**
     * Formats phone input and drives the clear button. It is attached in the constructor before
     * any watcher added through addTextWatcher.
     */
    TextWatcher textWatcher = new TextWatcher() {
        char separator  = '-';

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // Formatting runs only for input type 192 or the phone class; any other field is left
            // as typed.
            if (inputEditText.getInputType() != 192
                    && inputEditText.getInputType() != InputType.TYPE_CLASS_PHONE) {
                return;
            }
            if (sequence == null || sequence.length() == 0) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            // 去掉多余的分隔符，并在第 4、9 位插入分隔符
            for (int i = 0; i < sequence.length(); i++) {
                // A dash from the sequence is kept only at index 3 or 8, where formatted text puts
                // it; any other dash is dropped. When the built text reaches length 4 or 9 with a
                // digit last, a dash is inserted before that digit. For example, 13812345678
                // becomes 138-1, then 138-1234-5, and ends as 138-1234-5678.
                if (i==3 || i==8 || sequence.charAt(i) != separator) {
                    sb.append(sequence.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9)
                            && sb.charAt(sb.length() - 1) != separator) {
                        sb.insert(sb.length() - 1, separator);
                    }
                }
            }

            // setText below calls this watcher again. That second pass builds the same string, so
            // this check ends the recursion.
            if(!sb.toString().equals(sequence.toString())){
                // A change at position 0 with nothing removed, such as a paste into an empty field
                // or a setText call, puts the cursor at the end.
                if(start==0 && before==0){
                    inputEditText.setText(sb.toString());
                    inputEditText.setSelection(inputEditText.length());
                }else{
                    //i 用来指定编辑框光标的位置,before字符被删除的字符串
                    int i = start + 1;
                    // If the formatted text is no longer than start, start is not a usable cursor
                    // position, so the cursor goes to the end.
                    if(sb.length()<=start){
                        inputEditText.setText(sb.toString());
                        inputEditText.setSelection(inputEditText.length());
                        return;
                    }
                    //char ch 字符数组中位于 start 的字符，用来和分隔符比较
                    char ch = sb.charAt(start);
                    // i starts just after the changed character. Typing a fourth digit into 138
                    // gives start 3, before 0 and sb 138-1. The dash at index 3 raises i to 5,
                    // after the new digit. A single deletion that lands on a digit moves i back to
                    // start.
                    if (ch == separator) {
                        if (before == 0){
                            i++;
                        }else{
                            i--;
                        }
                    }else{
                        if (before == 1){
                            i--;
                        }
                    }
                    inputEditText.setText(sb.toString());
                    inputEditText.setSelection(i);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button shows while there is text and hides when the text is empty; the
            // focus listener also hides it when focus leaves.
            if (!showClearIcon) {
                return;
            }
            if (s.length() != 0) {
                editOperationView.setVisibility(VISIBLE);
            } else {
                editOperationView.setVisibility(GONE);
            }
        }
    };
    OnClickListener passwordToggleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (passwordVisible) {
                passwordVisible = false;
                passwordVisibleView.setImageResource(R.drawable.login_pw_invisible_selector);
                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                passwordVisible = true;
                passwordVisibleView.setImageResource(R.drawable.login_pw_visible_selector);
                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            inputEditText.setSelection(inputEditText.getText().length());
        }
    };

    OnClickListener clearListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            inputEditText.getText().clear();
        }
    };

    public EditTextPlus(@NonNull Context context) {
        this(context, null);
    }

    public EditTextPlus(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public EditTextPlus(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attributes every field keeps its Java default, so showClearIcon and
        // showPasswordVisibleIcon both stay false.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextPlus);
            hint = a.getString(R.styleable.EditTextPlus_android_hint);
            leftText = a.getString(R.styleable.EditTextPlus_textLeft);
            if (a.hasValue(R.styleable.EditTextPlus_textLeftColor)) {
                leftTextColor = a.getColor(R.styleable.EditTextPlus_textLeftColor, 0);
            }
            showPasswordVisibleIcon = a.getBoolean(R.styleable.EditTextPlus_showPasswordVisibleIcon, false);
            showClearIcon = a.getBoolean(R.styleable.EditTextPlus_showClearIcon, true);

            inputType = a.getInteger(R.styleable.EditTextPlus_android_inputType, InputType.TYPE_CLASS_TEXT);

            imeOptions = a.getInteger(R.styleable.EditTextPlus_android_imeOptions, EditorInfo.IME_ACTION_NEXT);
            maxLength = a.getInteger(R.styleable.EditTextPlus_android_maxLength, -1);
            textColor = a.getColor(R.styleable.EditTextPlus_android_textColor, 0);
            if (a.hasValue(R.styleable.EditTextPlus_android_textColorHint)) {
                hintTextColor = a.getColor(R.styleable.EditTextPlus_android_textColorHint, 0);
            }
            if (a.hasValue(R.styleable.EditTextPlus_bgColor)) {
                backgroundResId = a.getResourceId(R.styleable.EditTextPlus_bgColor, 0);
            }
            drawableLeftResId = a.getResourceId(R.styleable.EditTextPlus_android_drawableLeft, 0);
            rightIconResId = a.getResourceId(R.styleable.EditTextPlus_rightIcon, 0);
            rightMargin = a.getDimensionPixelSize(R.styleable.EditTextPlus_edit_marginRight, 0);
            leftMinWidth = a.getDimensionPixelSize(R.styleable.EditTextPlus_leftView_minWidth, 0);
            // The TypedArray is recycled only after every value has been read and must not be used
            // after this.
            a.recycle();
        }

        // Inflating attaches the layout's views to this FrameLayout, and every findViewById below
        // relies on that layout's ids.
        inflate(getContext(), R.layout.sk_widget_edit_layout, this);
        View rootLayout = findViewById(R.id.rootLayout);

        if (backgroundResId != 0) {
            rootLayout.setBackgroundResource(backgroundResId);
        }
        leftTextView = findViewById(R.id.textLeft);
        // The minimum width is applied only together with label text.
        if (leftText != null) {
            leftTextView.setText(leftText);
            leftTextView.setMinWidth(leftMinWidth);
        }


        if (leftTextColor != 0) {
            leftTextView.setTextColor(leftTextColor);
        }


        inputEditText = findViewById(R.id.inputEditText);
        inputEditLayout = findViewById(R.id.inputEditLayout);
        if (drawableLeftResId == 0) {
            inputEditText.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(drawableLeftResId);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            inputEditText.setCompoundDrawables(drawable, null, null, null);
        }


        passwordVisibleView = findViewById(R.id.passwordVisible);
        editOperationView = findViewById(R.id.editOperation);


        // The cast requires that the parent of inputEditLayout gives it margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inputEditLayout.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        inputEditLayout.setLayoutParams(layoutParams);
        if (rightIconResId != 0) {
            editOperationView.setImageResource(rightIconResId);
        }

        inputEditText.setHint(hint);
        inputEditText.setInputType(inputType);
        inputEditText.setImeOptions(imeOptions);
        if (textColor != 0) {
            inputEditText.setTextColor(textColor);
        }
        if (hintTextColor != 0) {
            inputEditText.setHintTextColor(hintTextColor);
        }

        // A maxLength of 0 or more installs a length filter, and the dashes the watcher inserts
        // count toward that limit. Otherwise the filters are emptied, which drops any filter set
        // in the layout.
        if (maxLength >= 0) {
            inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            inputEditText.setFilters(new InputFilter[0]);
        }
        inputEditText.addTextChangedListener(textWatcher);
        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!showClearIcon) {
                    return;
                }
                // On gaining focus the clear button appears only if there is text; losing focus
                // always hides it.
                if (hasFocus) {
                    if (inputEditText.getText().length() != 0) {
                        editOperationView.setVisibility(VISIBLE);
                    }
                } else {
                    editOperationView.setVisibility(GONE);
                }
            }
        });


        if (showPasswordVisibleIcon) {
            passwordVisibleView.setVisibility(VISIBLE);
        } else {
            passwordVisibleView.setVisibility(GONE);
        }


        editOperationView.setOnClickListener(clearListener);
        passwordVisibleView.setOnClickListener(passwordToggleListener);
    }

    public Editable getText() {
        return inputEditText.getText();
    }

    public void setLeftText(String leftText) {
        leftTextView.setText(leftText);

    }

    public void setInputEditTextEnable(boolean enable) {
        inputEditText.setEnabled(enable);

    }

    public void setInputEditText(String text) {
        inputEditText.setText(text);

    }

    public void setInputEditHint(String hint) {
        inputEditText.setHint(hint);

    }

    /**
     * Watchers added here are attached after the internal formatting watcher on the same field.
     */
    public void addTextWatcher(TextWatcher textWatcher){
        inputEditText.addTextChangedListener(textWatcher);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener){
        inputEditText.setOnEditorActionListener(onEditorActionListener);

    }

    /**
     * Strips the dashes the watcher inserted, so 138-1234-5678 gives 13812345678.
     */
    public String getPhoneNumber(){
        return getText().toString().replace("-","");
    }

    /**
     * Text set through the returned field still passes through the formatting watcher, since that
     * watcher is attached to the same field.
     */
    public EditText getInputEditText() {
        return inputEditText;
    }
}
