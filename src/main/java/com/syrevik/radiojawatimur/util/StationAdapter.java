/*
 * Renders each StationInstancer as a row from the station_row layout, reusing convertView when the
 * list offers one, so a row is inflated only while the list has no spare view. The row's name is
 * set at once, but the logo arrives later because Picasso loads the drawable id on its own
 * schedule. Super gets resource 0 because the default row layout is never used.
 */
package com.syrevik.radiojawatimur.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrevik.radiojawatimur.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows each station of the list as a row with its logo and its name. The items are the
 * StationInstancer objects themselves.
 */
public class StationAdapter extends ArrayAdapter<StationInstancer> {

    public StationAdapter(Context context, ArrayList<StationInstancer> stations) {
        super(context, 0, stations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.station_row, parent, false);
        }
        StationInstancer station = getItem(position);
        ((TextView) convertView.findViewById(R.id.rowName)).setText(station.getName());
        Picasso.get().load(station.getImage()).into((ImageView) convertView.findViewById(R.id.rowLogo));
        return convertView;
    }
}
