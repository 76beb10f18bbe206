package shark.com.component_base.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * Closes the screen that hosts this fragment.
     */
    protected void closePage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
