/*
 * Builds and shows the city picker dialog from a host fragment. A caller creates an instance with
 * from(fragment) and sets options through the chained setters. It then calls show(), which copies
 * the stored options into a new CityPickerDialogFragment and shows it on the fragment's child
 * fragment manager. The fragment manager is held only weakly, so show() is meant to be called
 * while the host fragment is alive.
 */
package app.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnenor.yixiang.widget.citypicker.CityPickerDialogFragment;

import app.citypicker.listener.OnPickListener;
import app.citypicker.model.HotCity;
import app.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 城市选择器入口类
 */

public class CityPicker {
    /**
     * Set only by the Fragment constructor; an instance built through the two-argument constructor
     * alone leaves it null, and show() needs it.
     */
    public WeakReference<FragmentManager> fragmentManager;
    public List<HotCity> hotCities;
    public LocatedCity locatedCity;
    public boolean showLocation;
    public OnPickListener pickListener;
    public int theme;

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment);
    }

    public CityPicker(FragmentActivity activity, Fragment fragment) {
        new WeakReference<>(activity);
        new WeakReference<>(fragment);
    }

    public CityPicker(Fragment fragment) {
        this(fragment.getActivity(), fragment);
        fragmentManager = new WeakReference<>(fragment.getChildFragmentManager());
    }

    public CityPicker setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.locatedCity = location;
        return this;
    }

    public CityPicker setPickListener(OnPickListener l) {
        this.pickListener = l;
        return this;
    }
   
    /**
     * 展示城市列表对话框
     */
    public void show() {
        FragmentTransaction transaction = fragmentManager.get().beginTransaction();
        // An earlier picker is found by the same tag that show() uses below, so repeated calls
        // replace it instead of stacking dialogs.
        Fragment prev = fragmentManager.get().findFragmentByTag("CityPicker");
        if (prev != null) {
            // The removal is committed in its own transaction, and a fresh transaction is begun
            // for the new dialog.
            transaction.remove(prev).commit();
            transaction = fragmentManager.get().beginTransaction();
        }
        // Recording the transaction on the back stack lets the back button pop the dialog.
        transaction.addToBackStack(null);
       
        CityPickerDialogFragment cityPickerFragment = CityPickerDialogFragment.newInstance(showLocation);
        
        cityPickerFragment.setLocatedCity(locatedCity);
        cityPickerFragment.setHotCities(hotCities);
        cityPickerFragment.setTheme(theme);

        cityPickerFragment.setOnPickListener(pickListener);
        // The tag must match the lookup above for a later call to find and remove this dialog.
        cityPickerFragment.show(transaction, "CityPicker");
    }
}
