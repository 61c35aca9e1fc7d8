package com.braromex.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braromex.adapter.AppsRecyclerAdapter;
import com.braromex.minh.application.AppsListItem;
import com.braromex.minh.application.GetListApp;
import com.braromex.ui.WhiteListActivity;
import com.speedcleaner.powersaver.R;

import java.util.ArrayList;

/**
 * Lets the user pick user apps for the whitelist. It is stored in default SharedPreferences under
 * "white_list" as package names, each followed by ";".
 */
public class AddWhiteListFragment extends Fragment {
    private FloatingActionButton btnApply;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private WhiteListActivity whiteListActivity;

    private RecyclerView rvAllApps;
    private ArrayList<AppsListItem> appsListItems = new ArrayList<>();
    private ArrayList<AppsListItem> appsListItemsChoice = new ArrayList<>();
    private Handler handler = new Handler();
    private AppsRecyclerAdapter adapter;

    /**
     * Both parameters are ignored.
     */
    public static AddWhiteListFragment newInstance(String param1, String param2) {
        AddWhiteListFragment fragment = new AddWhiteListFragment();
        return fragment;
    }

    public AddWhiteListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // whiteListActivity stays null under any other host, and the apply button calls reLoad on
        // it.
        if (getActivity() instanceof WhiteListActivity) {
            whiteListActivity = (WhiteListActivity) getActivity();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = sharedPreferences.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_white_list, container, false);
        rvAllApps = (RecyclerView) view.findViewById(R.id.rvAllApps);

        appsListItems = GetListApp.getAppUser(appsListItems, getActivity());
        adapter = new AppsRecyclerAdapter(appsListItems, handler);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        rvAllApps.setLayoutManager(manager);
        rvAllApps.setAdapter(adapter);

        btnApply = (FloatingActionButton) view.findViewById(R.id.btnApply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String itemList = sharedPreferences.getString("white_list", "");
                StringBuilder stringBuilder = new StringBuilder(itemList);
                for (AppsListItem item : appsListItems) {
                    if (item.checked) {
                        appsListItemsChoice.add(item);
                        // Duplicates are found by whole name: "com.a" is still appended when only
                        // "com.ab;" is stored.
                        if (!(";" + itemList).contains(";" + item.getPackageName() + ";"))
                            stringBuilder.append(item.getPackageName() + ";");
                    }
                }
                editor.putString("white_list", stringBuilder.toString());
                // commit writes synchronously, so the list is saved before the host reloads and
                // the fragment is popped.
                editor.commit();
                whiteListActivity.reLoad();
                getActivity().onBackPressed();

            }
        });
        return view;
    }
}
