/*
 * Shows materials in a horizontal list with a loading footer, filling each row with a material's
 * cover, title, date, length, type and view count. The footer row comes from the layout that
 * getFooterLayoutId names. Before this class fills a row, it calls the base class's content
 * binding. Row taps go to the inherited item click listener with the row's adapter position.
 */
package gov.norrerix.it.learningenglish.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norneren.core.adapter.BaseRecyclerAdapter;
import com.norneren.core.adapter.LoadMoreRecyclerViewAdapter;
import com.norneren.core.helper.Utils;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.model.entities.Material;

import java.util.List;

public class MaterialBookHorizontalAdapter extends LoadMoreRecyclerViewAdapter<Material> {

    public MaterialBookHorizontalAdapter(List<Material> data) {
        super(data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {
        return new MaterialItemBaseViewHolder(getRow(parent, R.layout.hlist_content_item_material));
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int position) {
        // Calling the base bind first keeps whatever it does for each row; this method then
        // overwrites the row's views.
        super.onBindContentItemViewHolder(contentViewHolder, position);
        MaterialItemBaseViewHolder holder = (MaterialItemBaseViewHolder) contentViewHolder;
        holder.bind(getItem(position));
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.hlist_item_progress_wheel;
    }

    class MaterialItemBaseViewHolder extends BaseRecyclerAdapter.BaseHolder implements View.OnClickListener {

        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.tv_material_date)
        TextView tvMaterialDate;
        @BindView(R.id.tv_material_size)
        TextView tvMaterialSize;
        @BindView(R.id.tv_material_title)
        TextView tvMaterialTitle;
        @BindView(R.id.tv_material_views)
        TextView tvMaterialViews;
        @BindView(R.id.tv_material_type)
        TextView tvMaterialType;

        public MaterialItemBaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener, taps do nothing. The position may be RecyclerView.NO_POSITION
            // while the row's place is unsettled.
            if (onRecyclerViewItemClickListener != null)
                onRecyclerViewItemClickListener.onItemClick(getAdapterPosition());
        }

        public void bind(Material m) {
            // A null or empty cover clears imgCover, so a recycled row drops the image it showed
            // before.
            Utils.setImageUrl(imgCover, m.getCover());
            tvMaterialDate.setText(m.getPublished_date());
            // Size is hidden on every bind, so no row in this list shows it.
            tvMaterialSize.setVisibility(View.GONE);
            tvMaterialTitle.setText(m.getTitle());
            // The type label shows the material's length, with an icon chosen by type.
            tvMaterialType.setText(m.getLength());
            // The icon goes in the top slot. TextUtils.equals accepts null, so a missing type
            // falls through to the document icon, as does any value other than Video or Audio.
            tvMaterialType.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(itemView.getContext(),
                            TextUtils.equals(m.getType(), "Video") ?
                                    R.drawable.ic_type_video
                                    : TextUtils.equals(m.getType(), "Audio") ? R.drawable.ic_type_audio
                                    : R.drawable.ic_type_document),
                    null,
                    null);
            tvMaterialViews.setText(String.valueOf(m.getView()));
        }
    }

}
