package com.dortevan.zawya;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortevan.zawya.widgets.ToolbarExt;

/**
 * Activity with a ToolbarExt as its action bar. Views are bound right after the content view is
 * set, so subclasses can use their bound fields as soon as super.onCreate returns.
 */
public abstract class BaseActivity extends LangActivity {

    @BindView(R.id.toolbar)
    protected ToolbarExt toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow super.onCreate, which sets the content view; before that the
        // toolbar cannot be found and the binding throws.
        ButterKnife.bind(this);
        // Must come before getSupportActionBar, which returns null until an action bar is set.
        setSupportActionBar(toolbar);
        // ToolbarExt shows its title in its own text view, see onTitleChanged.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Every title change, including setTitle from subclasses, is mirrored into the toolbar's
        // own text.
        toolbar.setText(title.toString());
    }

    /**
     * On a screen with a drawer the home button belongs to the drawer toggle, so it is left
     * unconsumed here instead of finishing the screen as LangActivity does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && findViewById(R.id.drawer_layout) != null) {
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
