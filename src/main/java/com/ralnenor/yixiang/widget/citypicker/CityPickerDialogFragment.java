/*
 * Builds a dialog whose views are all made in code: a search row, an optional location row, and a
 * list of city names backed by the parallel cities list. Only showLocation travels in the
 * arguments; the located city, hot cities, theme and listener are plain fields set by the caller.
 * Each edit of the search box reruns loadCities, which refills cities and copies their names into
 * cityAdapter, so one position indexes both. Every pick goes through pick, which dismisses the
 * dialog before calling onPick.
 */
package com.ralnenor.yixiang.widget.citypicker;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralnenor.yixiang.db.model.AreaDo;

import app.citypicker.listener.OnPickListener;
import app.citypicker.model.HotCity;
import app.citypicker.model.LocatedCity;
import app.database.DatabaseManager;
import app.database.dao.AreaDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen city list: a search box, the located city (when location is shown) and the cities
 * of the area table, hot ones first. Picking a city, asking to locate or cancelling goes to the
 * pick listener; picking and cancelling close the dialog.
 */
public class CityPickerDialogFragment extends DialogFragment {
    public boolean showLocation;
    public LocatedCity locatedCity;
    public List<HotCity> hotCities;
    public int theme;
    public OnPickListener onPickListener;

    /**
     * Kept in the same order as the adapter's names; the list click handler relies on this to turn
     * a row position into a city.
     */
    public List<AreaDo> cities = new ArrayList<>();
    public ArrayAdapter<String> cityAdapter;

    public static CityPickerDialogFragment newInstance(boolean showLocation) {
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        Bundle args = new Bundle();
        // Stored in the arguments Bundle, not in the field; onCreate reads it back from there.
        args.putBoolean("showLocation", showLocation);
        fragment.setArguments(args);
        return fragment;
    }

    public void setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
    }

    public void setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
    }

    /**
     * 0 keeps the default full-screen light theme.
     */
    public void setTheme(int theme) {
        // Only read in onCreate, so it must be set before the fragment is created to have any
        // effect.
        this.theme = theme;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showLocation = getArguments().getBoolean("showLocation");
        }
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, theme != 0 ? theme : android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(12);

        LinearLayout searchBar = new LinearLayout(context);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setPadding(pad, pad / 2, pad, pad / 2);
        EditText searchBox = new EditText(context);
        searchBox.setHint("输入城市名查询");
        searchBox.setSingleLine();
        searchBar.addView(searchBox, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, 0, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the listener hears onCancel; with no
                // listener the dialog simply closes.
                dismiss();
                if (onPickListener != null) {
                    onPickListener.onCancel();
                }
            }
        });
        searchBar.addView(cancel);
        root.addView(searchBar);

        if (showLocation) {
            TextView location = new TextView(context);
            location.setPadding(pad, pad, pad, pad);
            // The text is fixed when the view is built; a locatedCity set afterwards only shows
            // once the view is created again.
            location.setText(locatedCity != null ? "当前定位：" + locatedCity.getAreaName() : "点击获取当前定位");
            location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locatedCity != null) {
                        // A known location is picked like a list row and reported with position 0.
                        // Without one, the row asks the listener to locate and leaves the dialog
                        // open.
                        pick(0, locatedCity);
                    } else if (onPickListener != null) {
                        onPickListener.onLocate();
                    }
                }
            });
            root.addView(location);
        }

        ListView listView = new ListView(context);
        cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position, cities.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads the list with the trimmed text, so clearing the box brings
                // back the keyword-free list with its hot cities.
                loadCities(s.toString().trim());
            }
        });
        // The first fill uses an empty keyword and must come after cityAdapter is created, since
        // loadCities writes into it.
        loadCities("");
        return root;
    }

    /**
     * With no keyword: the hot cities (given, or those marked hot in the area table) and then all
     * cities; with a keyword: the cities whose name contains it.
     */
    public final void loadCities(String keyword) {
        // Cleared first so each call rebuilds the list; otherwise results from earlier keywords
        // would pile up.
        cities.clear();
        AreaDao areaDao = DatabaseManager.getInstance(requireContext()).getAreaDao();
        if (keyword.isEmpty()) {
            // Given hot cities take priority over those the table marks as hot, and either set is
            // added only when the keyword is empty.
            if (hotCities != null) {
                cities.addAll(hotCities);
            } else if (areaDao != null) {
                cities.addAll(areaDao.findHot());
            }
        }
        // With a null DAO, the list holds only the given hot cities, or nothing.
        if (areaDao != null) {
            cities.addAll(areaDao.searchByKeyword(keyword));
        }
        List<String> names = new ArrayList<>();
        for (AreaDo city : cities) {
            names.add(city.getAreaName());
        }
        // Refilled from the names just collected, which keeps row i matched to cities.get(i).
        cityAdapter.clear();
        cityAdapter.addAll(names);
        cityAdapter.notifyDataSetChanged();
    }

    public final void pick(int position, AreaDo city) {
        // Dismissing before onPick means the listener runs while the dialog is already closing.
        dismiss();
        if (onPickListener != null) {
            onPickListener.onPick(position, city);
        }
    }

    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
