/*
 * Shows a category list, received through the fragment arguments, as a three-column grid; tapping
 * a cell opens the search screen for that category's id. newInstance puts the list in the argument
 * bundle, onCreate reads it back, and onCreateView builds the grid from it, so the list is in
 * place before any view exists.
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
import cn.melrirex.activity.goods.SearchActivity;
import cn.melrirex.adapter.ClassifyAdapter;
import cn.melrirex.model.goods.GoodsPlatformTypeListModel;

import java.io.Serializable;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("ValidFragment")
public class ClassifyChildFragment extends Fragment {

    private RecyclerView recyclerView;
    private ClassifyAdapter classifyAdapter;
    /**
     * The list given to the adapter; click positions index into it.
     */
    private List<GoodsPlatformTypeListModel.Data> itemList;

    /**
     * The position reported by the adapter selects the item whose id is sent as a long extra. For
     * example, position 2 sends the third item's id as "platformTypeId".
     */
    private void openSearch(View view,int position) {
        long platformTypeId=itemList.get(position).getId();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("platformTypeId",platformTypeId);
        startActivity(intent);
    }

    private void addListener() {
        classifyAdapter.setOnItemClickListener((view, position) -> {
            openSearch(view,position);
        });
    }

    public static ClassifyChildFragment newInstance(List<GoodsPlatformTypeListModel.Data> data) {
        ClassifyChildFragment fragment = new ClassifyChildFragment();
        Bundle args = new Bundle();
        // The cast means the caller's list must actually implement Serializable (an ArrayList
        // does), otherwise a ClassCastException is thrown here.
        args.putSerializable("itemList", (Serializable) data);
        fragment.setArguments(args);
        return fragment;
    }

    public ClassifyChildFragment() {
        // Required empty public constructor
    }

    /**
     * Depends on onCreate having read itemList; if no arguments were set, the adapter receives
     * null.
     */
    public void init(View view) {
        recyclerView = view.findViewById(R.id.classify_child_rv);
        classifyAdapter = new ClassifyAdapter(getActivity(), itemList);
        // Three columns, so seven items fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(classifyAdapter);
        addListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the element type that newInstance stored under the same key.
            itemList = (List<GoodsPlatformTypeListModel.Data>) getArguments().getSerializable("itemList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify_child, container, false);
        init(view);
        return view;
    }

}
