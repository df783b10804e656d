/*
 * Feeds an ExpandableListView with group headers and their child rows. Groups come from a list of
 * titles, and children come from a map keyed by those titles, so every title needs an entry in the
 * map. Group 0 acts as the favourites group: its rows carry a star, and clicking it removes the
 * row's text from the "favourites" preferences and makes MainActivity rebuild and reattach its
 * list. Other groups get plain text rows. Group icons are chosen by position, so the header list
 * order must match the order of the switch in getGroupView.
 */
package com.dradafen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to get the layout inflater; preferences and resources come from easyContext
     * instead.
     */
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;

    /**
     * Keeps references to the caller's list and map, so changes made to them later are read by
     * this adapter.
     */
    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two-step lookup: group index to header title, then title to child list. A title missing
        // from the map makes get return null and this call throw NullPointerException; an
        // out-of-range index throws from the list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position within the group only, so children of different groups share ids.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        Integer pos = groupPosition;

        // A new row is built unless three things hold: a recycled view is given, the group is not
        // 0, and the view's tag is the same Integer object as pos. Group 0 rows are always
        // rebuilt, and only group 0 rows set an Integer tag, so rows of the other groups are
        // rebuilt as well.
        if (convertView == null || pos == 0 || convertView.getTag() != pos) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Only positions 0 to 20 have a case. For any other group, the view passed in is
            // returned untouched, or null if none was given.
            switch (pos) {
                case 0:
                    convertView = infalInflater.inflate(R.layout.item_user, null);
                    // For favourites rows, the tag is the group position, not a holder.
                    convertView.setTag(pos);

                    try {
                        viewHolder holder = new viewHolder();
                        holder.txtListChild1 = (TextView) convertView.findViewById(R.id.tvName);
                        holder.txtListChild1.setText(childText);
                        final ImageView favouriteStar = (ImageView) convertView.findViewById(R.id.favouriteStar);

                        //for favourites.
                        SharedPreferences sharedPref = easyContext.getContext().getSharedPreferences("favourites", Context.MODE_PRIVATE);
                        // One editor is taken when the row is built and is captured by the click
                        // listener below.
                        final SharedPreferences.Editor editor = sharedPref.edit();


                        // The key is removed and applied first. Then MainActivity rebuilds its
                        // data and adapter, the rebuilt adapter is set on the list, and group 0 is
                        // expanded again.
                        favouriteStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(easyContext.getContext(), "Removed from Favourites", Toast.LENGTH_SHORT).show();
                                editor.remove(childText);
                                editor.apply();
                                MainActivity.favouriteData();
                                MainActivity.prepareListData();
                                MainActivity.expListView.setAdapter(MainActivity.listAdapter);
                                MainActivity.expListView.expandGroup(0);
                            }
                        });

                    } catch (Exception e) {
                        // Any error while wiring the favourites row is logged, and the inflated
                        // view is still returned.
                        e.printStackTrace();
                    }
                    break;

                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    // Plain rows hold only the label, and their holder is stored as the tag.
                    convertView = infalInflater.inflate(R.layout.list_item, null);
                    viewHolder holder2 = new viewHolder();
                    holder2.txtListChild1 = (TextView) convertView.findViewById(R.id.lblListItem);
                    holder2.txtListChild1.setText(childText);
                    convertView.setTag(holder2);
                    break;
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same two-step lookup as getChild, with the same failure when a title is absent from the
        // map.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // Header views are reused whenever one is passed in; the text and icon are reset below on
        // every call.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);

        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);

        ImageView imgicon = (ImageView) convertView.findViewById(R.id.lblParentListHeader);

        // mutate gives this star its own drawable state, so the colour filter below does not tint
        // other users of the same resource.
        Drawable fav = easyContext.getContext().getResources().getDrawable(R.drawable.ic_star_white_24dp).mutate();
        try {
            // If the colour cannot be applied, the error is logged and the untinted star is still
            // used.
            fav.setColorFilter(ContextCompat.getColor(easyContext.getContext(), R.color.colorFavourite), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is rebuilt on every call. Electrolytes and Nephrology share one icon.
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("Anaesthetics", R.drawable.anaesthetics);
        map.put("Cardiology", R.drawable.cardiology);
        map.put("Critical Care", R.drawable.critical);
        map.put("Electrolytes", R.drawable.renal);
        map.put("Emergency", R.drawable.emergency);
        map.put("Endocrinology", R.drawable.endo);
        map.put("Gastroenterology", R.drawable.gastro);
        map.put("General", R.drawable.general);
        map.put("Infectious Disease", R.drawable.infectious);
        map.put("Internal Medicine", R.drawable.internal);
        map.put("Nephrology", R.drawable.renal);
        map.put("Neurology", R.drawable.neurology);
        map.put("Obstetrics and Gynaecology", R.drawable.obstetrics);
        map.put("Orthopedics/Image", R.drawable.orthopedics);
        map.put("Pediatrics", R.drawable.pediatrics);
        map.put("Pulmonary", R.drawable.pulmonary);
        map.put("Psychiatry", R.drawable.psychiatry);
        map.put("Surgery", R.drawable.surgery);
        map.put("Toxicology", R.drawable.toxicologgy);
        map.put("Trauma", R.drawable.trauma);


        // Icons follow the position, not the header text, so reordering the header list pairs
        // titles with the wrong icons. Group 0 shows the tinted star, and positions past 20 keep
        // the image already on the view.
        switch (groupPosition) {
            case 0:
                imgicon.setImageDrawable(fav);
                break;
            case 1:
                imgicon.setImageResource(map.get("Anaesthetics"));
                break;
            case 2:
                imgicon.setImageResource(map.get("Cardiology"));
                break;
            case 3:
                imgicon.setImageResource(map.get("Critical Care"));
                break;
            case 4:
                imgicon.setImageResource(map.get("Electrolytes"));
                break;
            case 5:
                imgicon.setImageResource(map.get("Emergency"));
                break;
            case 6:
                imgicon.setImageResource(map.get("Endocrinology"));
                break;
            case 7:
                imgicon.setImageResource(map.get("Gastroenterology"));
                break;
            case 8:
                imgicon.setImageResource(map.get("General"));
                break;
            case 9:
                imgicon.setImageResource(map.get("Infectious Disease"));
                break;
            case 10:
                imgicon.setImageResource(map.get("Internal Medicine"));
                break;
            case 11:
                imgicon.setImageResource(map.get("Nephrology"));
                break;
            case 12:
                imgicon.setImageResource(map.get("Neurology"));
                break;
            case 13:
                imgicon.setImageResource(map.get("Obstetrics and Gynaecology"));
                break;
            case 14:
                imgicon.setImageResource(map.get("Orthopedics/Image"));
                break;
            case 15:
                imgicon.setImageResource(map.get("Pediatrics"));
                break;
            case 16:
                imgicon.setImageResource(map.get("Pulmonary"));
                break;
            case 17:
                imgicon.setImageResource(map.get("Psychiatry"));
                break;
            case 18:
                imgicon.setImageResource(map.get("Surgery"));
                break;
            case 19:
                imgicon.setImageResource(map.get("Toxicology"));
                break;
            case 20:
                imgicon.setImageResource(map.get("Trauma"));
                break;

        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Because ids are plain positions, the list is told they are not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, including rows in the favourites group.
        return true;
    }

    /**
     * Holds a row's label view; for non-favourite rows it is kept as the view tag.
     */
    public class viewHolder {
        TextView txtListChild1;

    }
}
