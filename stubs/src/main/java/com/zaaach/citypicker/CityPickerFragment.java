// Stand-in for CityPicker's CityPickerFragment: lists the cities of DBManager's table. Tapping one
// sets the host activity's result to RESULT_OK with "picked_city" (name) and "picked_city_code"
// (long) and finishes it.
package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zaaach.citypicker.db.DBManager;

public class CityPickerFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shows a plain list of the table's names with no search box, hot cities, location entry
        // or letter index, all of which CityPicker offers.
        final String[] names = DBManager.getCityNames();
        ListView listView = new ListView(requireContext());
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = names[position];
                Intent data = new Intent();
                data.putExtra("picked_city", name);
                data.putExtra("picked_city_code", DBManager.getCityCodeByName(requireContext(), name));
                Activity activity = requireActivity();
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
        return listView;
    }
}
