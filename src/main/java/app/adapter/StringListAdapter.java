/*
 * Shows plain strings in item_text rows and highlights the one whose index equals
 * selectedPosition. setSelectedPosition stores the index and redraws. getView restyles each
 * recycled row against that index and sets its text.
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

import java.util.List;

public class StringListAdapter extends BaseAdapter {

    //数据源
    public List<String> items;
    //上下文环境
    public Context context;
    //用于导入布局
    public LayoutInflater inflater;

    /**
     * Starts at 0, so the first string is highlighted until a caller chooses another. An index
     * outside the list highlights none.
     */
    public int selectedPosition = 0;


    public StringListAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Narrows the return type to String so callers need no cast.
     */
    @Override
    public String getItem(int i) {
        return items.get(i);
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
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only the container and one text view are cached, looked up once when the row is first
        // inflated.
        if(view == null){

            view = inflater.inflate(R.layout.item_text, null);
            holder = new ViewHolder((LinearLayout) view.findViewById(R.id.con_bg),
                    (TextView) view.findViewById(R.id.tx_text));
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.sort_item_select_empty_bg));
        // Each branch sets both the background and the text color because a recycled row may still
        // show the other state.
        if(selectedPosition == i){
            holder.container.setBackgroundResource(R.drawable.sort_item_select_bg);
            holder.textView.setTextColor(Color.parseColor("#5185FF"));
        }else{
            holder.container.setBackgroundResource(R.drawable.sort_item_select_empty_bg);
            holder.textView.setTextColor(Color.parseColor("#666666"));
        }

        holder.textView.setText(items.get(i));
        return view;
    }

    /**
     * 用于显示到View对象的数据
     */
    public class ViewHolder{
        public LinearLayout container;
        public TextView textView;


        public ViewHolder(LinearLayout container, TextView textView){

            this.container = container;
            this.textView = textView;
        }
    }

}
