/*
 * Shows a list of platform categories, received through the fragment arguments, in a five-column
 * grid. A tap opens either the full category screen or the goods list for the tapped category. The
 * list flows from newInstance through the arguments into onCreate, and onCreateView binds it to
 * the adapter.
 */
package cn.melrirex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;
import cn.melrirex.activity.goods.GoodsListActivity;
import cn.melrirex.activity.goods.PlatformTypeActivity;
import cn.melrirex.adapter.HomePlatformTypeAdapter;
import cn.melrirex.model.goods.GoodsPlatformTypeListModel;
import cn.melrirex.util.OpenActManager;

import java.io.Serializable;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("ValidFragment")
public class HomePlatformTypeFragment extends Fragment {

    private RecyclerView rv;
    private HomePlatformTypeAdapter homePlatformTypeAdapter;

    private List<GoodsPlatformTypeListModel.Data> itemList;

    /**
     * Reads id, name and banner for the tapped position, then branches on the id. An item with id
     * -1 opens PlatformTypeActivity without extras. Any other id, for example 12, opens
     * GoodsListActivity with platformTypeId 12 as a long plus that item's name and banner1.
     */
    private void openPlatformType(View view,int position) {
        long platformTypeId = itemList.get(position).getId();
        String goodsTypeName = itemList.get(position).getGoodsTypeName();
        String banner1 = itemList.get(position).getBanner1();
        // -1 marks an entry that leads to the full category screen rather than to one category.
        if (platformTypeId==-1){
            OpenActManager.get().goActivity(getActivity(), PlatformTypeActivity.class);
        }else {
            Intent intent = new Intent(getActivity(), GoodsListActivity.class);
            intent.putExtra("platformTypeId", platformTypeId);
            intent.putExtra("goodsTypeName", goodsTypeName);
            intent.putExtra("banner1", banner1);
            startActivity(intent);
        }
    }

    private void addListener() {
        homePlatformTypeAdapter.setOnItemClickListener((view, position) -> {
            openPlatformType(view,position);
        });
    }

    public static HomePlatformTypeFragment newInstance(List<GoodsPlatformTypeListModel.Data> data) {
        HomePlatformTypeFragment fragment = new HomePlatformTypeFragment();
        Bundle args = new Bundle();
        // The caller's list must implement Serializable, such as an ArrayList, or this cast throws
        // a ClassCastException.
        args.putSerializable("itemList", (Serializable) data);
        fragment.setArguments(args);
        return fragment;
    }

    public HomePlatformTypeFragment() {
        // Required empty public constructor
    }

    public void init(View view) {
        rv = view.findViewById(R.id.home_platform_type_rv);
        homePlatformTypeAdapter = new HomePlatformTypeAdapter(getActivity(), itemList);
        // Five columns, so ten items fill exactly two rows and eleven spill one item into a third.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rv.setAdapter(homePlatformTypeAdapter);
        addListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the element type stored by newInstance; itemList stays null
            // if no arguments were set.
            itemList = (List<GoodsPlatformTypeListModel.Data>) getArguments().getSerializable("itemList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_platform_type, container, false);
        init(view);
        return view;
    }

}
