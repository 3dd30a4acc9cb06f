/*
 * Displays a goods list, received through the fragment arguments, in a grid; tapping an item opens
 * GroupGoodsActivity with that item's goods number. The list goes in through newInstance, is read
 * back in onCreate, and is bound to the grid in onCreateView.
 */
package cn.melrirex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.melrirex.R;
import cn.melrirex.activity.group.GroupGoodsActivity;
import cn.melrirex.adapter.Home2Adapter;
import cn.melrirex.model.goods.GoodsListModel;
import cn.melrirex.view.MyGridView;

import java.io.Serializable;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("ValidFragment")
public class HomeGroupFragment extends Fragment {

    private MyGridView gridView;
    private Home2Adapter home2Adapter;
    /**
     * Backs both the adapter and the click handler, so a grid position maps directly to an index
     * here.
     */
    private List<GoodsListModel.DataBean.ListBean> itemList;

    /**
     * Only position is used; it selects the item whose goodsNo goes into the intent. For example,
     * position 0 sends the first item's goods number.
     */
    private void openGroupGoods(AdapterView<?> parent, View view, int position, long id) {
        String goodsNo=itemList.get(position).getGoodsNo();
        Intent intent = new Intent(getActivity(), GroupGoodsActivity.class);
        intent.putExtra("goodsNo",goodsNo);
        startActivity(intent);
    }

    private void addListener() {
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            openGroupGoods(parent, view, position, id);
        });
    }

    public static HomeGroupFragment newInstance(List<GoodsListModel.DataBean.ListBean> itemList) {
        HomeGroupFragment fragment = new HomeGroupFragment();
        Bundle args = new Bundle();
        // The caller's list must be a Serializable implementation such as ArrayList, or this cast
        // throws a ClassCastException.
        args.putSerializable("itemList", (Serializable) itemList);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeGroupFragment() {
        // Required empty public constructor
    }

    /**
     * itemList stays null when no arguments were given, and the adapter then receives null.
     */
    public void init(View view) {
        gridView = view.findViewById(R.id.home_group_gv);
        home2Adapter=new Home2Adapter(getActivity(),itemList);
        gridView.setAdapter(home2Adapter);
        addListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the element type stored by newInstance under the same key.
            itemList = (List<GoodsListModel.DataBean.ListBean>) getArguments().getSerializable("itemList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_group, container, false);
        init(view);
        return view;
    }

}
