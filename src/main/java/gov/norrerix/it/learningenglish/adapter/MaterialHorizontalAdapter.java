/*
 * Shows related materials in a horizontal list with a load-more footer. Each row carries a cover,
 * a title and an optional clear button. A flag fixed at construction decides whether the clear
 * button shows, and it is reapplied on every bind. Tapping the clear button reports the row's
 * adapter position to the action listener, which decides what removal means.
 */
package gov.norrerix.it.learningenglish.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norneren.core.adapter.BaseRecyclerAdapter;
import com.norneren.core.adapter.LoadMoreRecyclerViewAdapter;
import com.norneren.core.helper.Utils;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.model.entities.Material;

import java.util.List;

public class MaterialHorizontalAdapter extends LoadMoreRecyclerViewAdapter<Material> {

    public interface OnActionViewsListener {
        void onRemoveClicked(int position);
    }

    OnActionViewsListener onActionViewsListener = null;

    /**
     * Stays false unless the two-argument constructor sets it; this class offers no setter.
     */
    boolean enableActionViews = false;

    public MaterialHorizontalAdapter(List<Material> data) {
        super(data);
    }

    public MaterialHorizontalAdapter(List<Material> data, boolean enableActionViews) {
        super(data);
        this.enableActionViews = enableActionViews;
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int position) {
        super.onBindContentItemViewHolder(contentViewHolder, position);
        MaterialRelatedViewHolder holder = (MaterialRelatedViewHolder) contentViewHolder;
        holder.bind(getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType) {
        // Builds the footer directly as a LoadMoreHolder on its own layout.
        return new LoadMoreHolder(getRow(parent, R.layout.hlist_item_load_more));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {
        return new MaterialRelatedViewHolder(getRow(parent, R.layout.hlist_item_material));
    }

    public void setOnActionViewsListener(OnActionViewsListener onActionViewsListener) {
        this.onActionViewsListener = onActionViewsListener;
    }

    class MaterialRelatedViewHolder extends BaseRecyclerAdapter.BaseHolder {

        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.tv_course_title)
        TextView tvCourseTitle;
        @BindView(R.id.img_clear)
        ImageView actionClearView;

        public MaterialRelatedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Material m) {
            Utils.setImageUrl(imgCover, m.getCover());
            tvCourseTitle.setText(m.getTitle());
            // Visibility is set in both directions on every bind, so no row relies on the layout's
            // default or on a recycled row's earlier state.
            toggleActionViews(enableActionViews);
        }

        @OnClick(R.id.img_clear)
        void remove() {
            // With no listener the tap is dropped. The reported position can be
            // RecyclerView.NO_POSITION if the row is mid-change.
            if (onActionViewsListener != null) onActionViewsListener.onRemoveClicked(getAdapterPosition());
        }

        void disableActionViews() {
            actionClearView.setVisibility(View.GONE);
        }

        void toggleActionViews(boolean enable) {
            actionClearView.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }
}
