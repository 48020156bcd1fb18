/*
 * Feeds a RecyclerView with weapon rows and filters them by name. The adapter keeps two lists:
 * weapons is what is shown, while allWeapons stays null until the first filter run and then holds
 * the full list that every later query searches. Each row shows the name and DPS in a font loaded
 * from assets, plus an image loaded by Picasso. Taps go to one ClickListener shared through a
 * static field.
 */
package com.lorvefen.sim.royale.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lorvefen.sim.royale.R;
import com.lorvefen.sim.royale.control.WeaponEntity;

import java.util.ArrayList;
import java.util.List;

public class WeaponAdapter extends RecyclerView.Adapter<WeaponAdapter.WeaponViewHolder> implements Filterable{

    /**
     * List currently on screen; each filter result replaces it, so adapter positions index into
     * this list, not the full one.
     */
    private List<WeaponEntity> weapons;
    /**
     * Snapshot of the unfiltered list, taken on the first filter run, so each query searches every
     * weapon rather than the previous result.
     */
    private List<WeaponEntity> allWeapons;
    /**
     * Static, so the listener set last on any WeaponAdapter receives clicks from the rows of every
     * adapter.
     */
    private static ClickListener listener;
    private Context context;

    @Override
    public void onBindViewHolder(WeaponViewHolder weaponViewHolder, int i) {
        bindItem(weaponViewHolder,i);
    }

    @Override
    public WeaponViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup,i);
    }

    public WeaponAdapter(List<WeaponEntity> weapons,Context context) {
        this.weapons = weapons;
        this.context = context;
    }

    public WeaponViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_weapon, parent, false);
        return new WeaponViewHolder(itemLayoutView);
    }

    @Override
    public long getItemId(int itemPosition) {
        // Before any filtering the id is just the position; afterwards it is the index in the full
        // list, e.g. a weapon at full index 4 shown first in a filtered list gets id 4 rather than
        // 0.
        if(allWeapons!=null)
            return allWeapons.indexOf(weapons.get(itemPosition));
        else
            return itemPosition;
    }

    public void bindItem(WeaponViewHolder holder, int position){
        // The title joins name, DPS value and the word DPS, so a dps of 45 gives the name followed
        // by "45 DPS".
        holder.titleView.setText(weapons.get(position).getName()+" "+weapons.get(position).getDps()+" DPS");
        // The font is read from assets on every bind, not cached between rows.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/technoma.otf");
        holder.titleView.setTypeface(face);
        // Picasso loads the image asynchronously into the thumbnail of this recycled holder.
        Picasso.with(context).load(weapons.get(position).getImage()).into(holder.thumbnailView);
    }



    @Override
    public int getItemCount() {
        return weapons.size();
    }

    public void setListener(ClickListener listener){
        WeaponAdapter.listener = listener;
    }

    public static class WeaponViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener{

        TextView titleView;
        ImageView thumbnailView;

        WeaponViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleView = (TextView)itemView.findViewById(R.id.textViewTitle);
            thumbnailView = (ImageView)itemView.findViewById(R.id.thumbnail);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition refers to the current weapons list, so after filtering it indexes
            // the filtered list.
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onItemLongClick(getAdapterPosition(), v);
            return false;
        }
    }
    public interface ClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            // Runs off the UI thread and builds a new list, so the shown list is not changed while
            // matching.
            @Override
            protected FilterResults performFiltering(CharSequence filter) {

                FilterResults results = new FilterResults();
                ArrayList<WeaponEntity> lstFilteredList = new ArrayList<>();

                // The first call captures the list given to the constructor as the full list.
                if (allWeapons== null) {
                    allWeapons= weapons;
                }

                // An empty query matches every weapon, because every name contains the empty
                // string.
                if (filter != null) {
                    if (allWeapons!= null && allWeapons.size() > 0) {

                        for (final WeaponEntity weapon : allWeapons) {
                            // The query is lowercased and compared against the lower case name,
                            // so it matches whatever its casing.
                            if (weapon.getName().toLowerCase().contains(filter.toString().toLowerCase()))
                                lstFilteredList.add(weapon);
                        }
                    }
                    results.values = lstFilteredList;
                }
                return results;

            }

            @Override

            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the UI thread with the result of performFiltering; the shown list is
                // swapped and the whole RecyclerView is redrawn.
                weapons = (ArrayList<WeaponEntity>) results.values;

                notifyDataSetChanged();

            }

        };

    }




}
