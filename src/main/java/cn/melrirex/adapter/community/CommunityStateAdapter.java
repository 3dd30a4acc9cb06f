/*
 * Backs a ListView with a list of CommunityState records. Each row shows a record's payName in the
 * name TextView of community_list_item. The count, the items and the ids all come straight from
 * the list, and the position is used as the id.
 */
package cn.melrirex.adapter.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrirex.R;
import cn.melrirex.model.function.CommunityState;

import java.util.List;

public class CommunityStateAdapter extends BaseAdapter {
    private Context context; //运行上下文
    /**
     * Stored by reference, so it must be non-null, and it must be current whenever the ListView
     * asks for rows.
     */
    private List<CommunityState> list; //数据集合

    // 构造器
    public CommunityStateAdapter(Context context, List<CommunityState> list) {
        this.context = context;
        this.list = list;
    }

    //决定listview有几个组件需要显示
    @Override
    public int getCount() {
        // An empty list gives an empty ListView.
        return list.size();
    }

    //根据position返回相关联的集合数据
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    //根据position返回组件的唯一标识id值
    @Override
    public long getItemId(int position) {
        // The id equals the position. For example, the third row has id 2, so ids follow positions
        // rather than records when items move.
        return position;
    }

    /**
     * 动态生成每个组件对象
     * @param position 要显示的组件位置
     * @param convertView 存放缓存组件
     * @param parent 父视图，也就是当前所在的listView
     * @return
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //加载组件布局资源
        View view = LayoutInflater.from(context).inflate(
                R.layout.community_list_item, null);
        //实例化组件对象
        TextView tv = view.findViewById(R.id.name);
        //设置对象在内容
        tv.setText(list.get(position).getPayName());
        // Every call returns a newly inflated row holding the payName of the record at this
        // position.
        return view;
    }
}
