/*
 * Extends the base adapter to cache one fragment per position in a HashMap. Each fragment is built
 * by the abstract create(position) the first time getItem asks for that position. It declares its
 * own mCurrentFragment typed as X, which hides the parent's field. Its setPrimaryItem sets this
 * field and then calls super, which sets the parent's field too. getCurrentFragment returns the
 * subclass copy.
 */
package cn.zalsafen.common.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CommonViewPagerAdapterIs<T, X extends Fragment> extends CommonViewPagerAdapter{

    /**
     * Entries are never removed here. After notifyDataSetChanged, getItem hands back the same
     * cached instance for a position rather than building a new one.
     */
    public HashMap<Integer, X> mFragments = new HashMap<Integer, X>();
    public boolean needSaveAllInstance = true;

    public CommonViewPagerAdapterIs(FragmentManager fm, List datas) {
        super(fm, datas);
    }

    public CommonViewPagerAdapterIs(FragmentManager fm, int counts) {
        super(fm, counts);
    }

    @Override
    public Fragment getItem(int position) {
        X fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = create(position);
            if (fragment != null) {
                mFragments.put(position, fragment);
            } else {
                // create returning null is treated as not implemented and aborts with a
                // RuntimeException.
                throw new RuntimeException("必须复写#create(position)方法");
            }
        }

        System.out.println("#Fragment实例长度#"+mFragments.size());

        return fragment;
    }

    public CommonViewPagerAdapterIs pefromTraversals() {
        for (Map.Entry<Integer, X> integerXEntry : mFragments.entrySet()) {
            Integer key = integerXEntry.getKey();
            X value = integerXEntry.getValue();

        }
        return this;
    }


    /**
     * Must return a non-null fragment for every position below getCount. It is called at most once
     * per position while its result stays cached.
     */
    public abstract X create(int position);

    @Override
    public X getCurrentFragment() {
        return mCurrentFragment;
    }

    public X mCurrentFragment;
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentFragment = (X) object;
        super.setPrimaryItem(container, position, object);
    }
}
