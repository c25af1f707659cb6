/*
 * Nothing in this class calls the three setup steps or assigns context, so subclasses must do
 * both.
 */
package app.prineria.mcity.cirebon.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A fragment that sets itself up in three steps: views, data, events.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;

    protected abstract void initView(View view);
    protected abstract void initData(View view);
    protected abstract void initEvent(View view);
}
