/*
 * Lists SysDictItemDo records in item_list_dict_sub_item rows with one highlighted row, and can
 * replace its list at run time. setItems and setSelectedPosition store their value and redraw.
 * getView then styles each row by comparing its position with selectedPosition. A selection at or
 * past the end of the list falls back to the first row, so swapping in a shorter list still leaves
 * a row marked.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.SysDictItemDo;

import java.util.List;

public class DictItemListAdapter extends BaseAdapter {

    //数据源
    public List<SysDictItemDo> items;
    //上下文环境
    public Context context;
    //用于导入布局
    public LayoutInflater inflater;

    /**
     * Row to highlight, 0 by default. Values at or beyond the list size act as 0, while negative
     * values highlight nothing.
     */
    public int selectedPosition = 0;


    public DictItemListAdapter(Context context, List<SysDictItemDo> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is held by reference, not copied, and the selection index is left unchanged.
     */
    public void setItems(List<SysDictItemDo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {

            view = inflater.inflate(R.layout.item_list_dict_sub_item, null);
            holder = new ViewHolder((LinearLayout) view.findViewById(R.id.con_bg),
                    (TextView) view.findViewById(R.id.tx_function),
                    (TextView) view.findViewById(R.id.tx_item));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.sort_item_select_empty_bg));
        // Row 0 is highlighted when the selection lies beyond the end of the list.
        if (i == 0 && selectedPosition >= items.size()) {
            holder.container.setBackgroundResource(R.drawable.sort_item_select_bg);
            holder.descriptionView.setTextColor(Color.parseColor("#5185FF"));
            holder.titleView.setTextColor(Color.parseColor("#5185FF"));
        } else if (selectedPosition == i) {
            holder.container.setBackgroundResource(R.drawable.sort_item_select_bg);
            holder.descriptionView.setTextColor(Color.parseColor("#5185FF"));
            holder.titleView.setTextColor(Color.parseColor("#5185FF"));
        } else {
            holder.container.setBackgroundResource(R.drawable.sort_item_select_empty_bg);
            holder.descriptionView.setTextColor(Color.parseColor("#666666"));
            holder.titleView.setTextColor(Color.parseColor("#FB5F0A"));
        }

        // Texts are set after styling on every call, so a recycled row always shows the item at
        // position i.
        holder.descriptionView.setText(items.get(i).getDescription());
        holder.titleView.setText(items.get(i).getItemText());
        return view;
    }

    /**
     * 用于显示到View对象的数据
     */
    public class ViewHolder {
        public LinearLayout container;
        public TextView descriptionView;
        public TextView titleView;


        public ViewHolder(LinearLayout container, TextView descriptionView, TextView titleView) {

            this.container = container;
            this.descriptionView = descriptionView;
            this.titleView = titleView;
        }
    }

}
