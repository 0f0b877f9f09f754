/*
 * Turns a list of SearchAddressInfo entries into item_search_address rows, each showing a title,
 * an address line and a choice mark. The first row shows only its title. The mark appears on each
 * entry whose isChoose is true.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.SearchAddressInfo;

import java.util.ArrayList;

public class SearchAddressAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<SearchAddressInfo> addresses;
    public SearchAddressAdapter(Context context, ArrayList<SearchAddressInfo> addressInfos) {
        this.context = context;
        addresses = addressInfos;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; getView reads row data straight from addresses.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is ignored, so no per-row
        // state carries over between calls.
        View v = View.inflate(context, R.layout.item_search_address, null);
        TextView titleView = v.findViewById(R.id.title);
        TextView addressView = v.findViewById(R.id.address);
        ImageView chooseIconView = v.findViewById(R.id.choose_icon);

        SearchAddressInfo addressInfo = addresses.get(i);
        if (i == 0) {
            addressView.setVisibility(View.GONE);
        } else {
            addressView.setVisibility(View.VISIBLE);
        }
        if (addressInfo.isChoose()) {
            chooseIconView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the row whether or not the
            // entry is chosen.
            chooseIconView.setVisibility(View.INVISIBLE);
        }
        titleView.setText(addressInfo.getTitle());
        addressView.setText(addressInfo.getAddressName());

        return v;
    }
}
