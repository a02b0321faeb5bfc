package com.evsalin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.evsalin.base.BaseActivity;
import com.evsalin.meun.AddressBookFragment;
import com.evsalin.meun.FoundFragment;
import com.evsalin.meun.MyFragment;
import com.movingsitterservices.R;

/**
 * The signed-in home: the address book, found and my tabs. mainActivity lets the screens that
 * sign out close it.
 */
public class MainActivity extends BaseActivity {

    public static MainActivity mainActivity;
    private final Fragment[] fragments = {new AddressBookFragment(), new FoundFragment(), new MyFragment()};
    private Fragment current;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mainActivity = this;
        RadioGroup tabs = findViewById(R.id.rg_tab);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_found) {
                show(fragments[1]);
            } else if (checkedId == R.id.rb_my) {
                show(fragments[2]);
            } else {
                show(fragments[0]);
            }
        });
        tabs.check(R.id.rb_book);
    }

    /**
     * Adds a tab's fragment the first time it is shown and hides the one shown before.
     */
    private void show(Fragment fragment) {
        // RadioGroup.check reports the same tab twice.
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
        current = fragment;
    }
}
