/*
 * Binds the home-screen grid. Each position takes its picture from imageIds and its label from
 * sectionNames, and a tap starts Main2Activity with that position as the int extra "index". Both
 * arrays are read at the same position and only imageIds sets the item count, so sectionNames must
 * be at least as long as imageIds or binding throws.
 */
package com.app.smtech.haripath;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Home grid cells: each shows a section's image and name, and a tap opens that section.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {
    private final Context context;
    private final int[] imageIds;
    private final String[] sectionNames;

    public ImageGridAdapter(Context context, int[] imageIds, String[] sectionNames) {
        this.context = context;
        this.imageIds = imageIds;
        this.sectionNames = sectionNames;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the cell to itself when it lays it
        // out.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.image.setImageResource(imageIds[position]);
        holder.name.setText(sectionNames[position]);
        // The listener captures this binding's position. A recycled holder gets a new listener on
        // its next bind, so a reused cell opens the section it now shows, not the one it first
        // showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Main2Activity.class);
                intent.putExtra("index", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.grid_image);
            name = (TextView) itemView.findViewById(R.id.grid_text);
        }
    }
}
