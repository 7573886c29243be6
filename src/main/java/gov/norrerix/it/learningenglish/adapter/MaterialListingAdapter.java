/*
 * Feeds a RecyclerView a list of Material rows: no header rows, one content row per list item, and
 * a footer row holding a progress wheel. Binding the footer while the list is non-empty spins the
 * wheel and asks the load-more listener for more data, so reaching the end of the list drives
 * paging. enableFooter adds or removes that footer with matching change notices, and
 * disableLoadMore stops the wheel of the last bound footer. Header and content holders share one
 * binding routine, and a tap on a row reports its adapter position to the item click listener.
 */
package gov.norrerix.it.learningenglish.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norneren.core.adapter.BaseRecyclerAdapter;
import com.norneren.core.adapter.HeaderFooterRecyclerViewAdapter;
import com.norneren.core.helper.Utils;
import com.norneren.core.listener.OnLoadMoreListener;
import com.norneren.core.listener.OnRecyclerViewItemClickListener;
import com.pnikosis.materialishprogress.ProgressWheel;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.model.entities.Material;

import java.util.List;

public class MaterialListingAdapter extends HeaderFooterRecyclerViewAdapter<Material> {

    protected OnLoadMoreListener onLoadMoreListener;
    private OnRecyclerViewItemClickListener itemClickListener = null;
    /**
     * Footer row count, either 1 or 0; it starts at 1, so the loading footer shows from the first
     * layout.
     */
    private int footerItemNum = 1;
    /**
     * Wheel of the most recently bound footer, kept so disableLoadMore can reach it later; null
     * until a footer has been bound.
     */
    private ProgressWheel progressWheel;

    public MaterialListingAdapter(List<Material> data) {
        super(data);
    }

    @Override
    protected int getHeaderItemCount() {
        return 0;
    }

    @Override
    protected int getContentItemCount() {
        // One content row per entry of the list held by the base class, e.g. 12 materials give 12
        // content rows before the footer.
        return data.size();
    }

    @Override
    protected int getFooterItemCount() {
        return footerItemNum;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((MaterialHeaderItemViewHolder) viewHolder).bind(data.get(position));
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((MaterialContentItemViewHolder) viewHolder).bind(data.get(position));
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int i) {
        final LoadMoreHolder holder = (LoadMoreHolder) footerViewHolder;

        // The wheel is remembered on every bind, because a recycled footer may be a different
        // holder.
        progressWheel = holder.progressWheel;
        // Each time the footer is bound with data present, the wheel spins and the listener is
        // called again, so the listener may receive several requests. An empty list hides the
        // wheel and requests nothing.
        if (data.size() > 0) {
            if (progressWheel.getVisibility() == View.GONE) {
                progressWheel.setVisibility(View.VISIBLE);
            }
            progressWheel.spin();

            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMoreItem();
            }
        } else {
            progressWheel.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return new MaterialHeaderItemViewHolder(getRow(parent,
                R.layout.grid_header_item_material));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params, but with attach set to
        // false, so the RecyclerView itself adds the view.
        return new LoadMoreHolder(LayoutInflater.from(parent
                .getContext())
                .inflate(R.layout.list_item_progress_wheel, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        return new MaterialContentItemViewHolder(getRow(parent,
                R.layout.grid_content_item_material));
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnLoadMoreListener(
            OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Acts only on the last bound footer's wheel and does nothing if no footer was bound yet; it
     * does not remove the footer or clear the listener.
     */
    public void disableLoadMore() {
        if (progressWheel != null) {
            progressWheel.stopSpinning();
            progressWheel.setEnabled(false);
        }
    }

    /**
     * Enable or disable footer view.
     *
     * @param enable <b>TRUE</b> is enable.
     */
    public void enableFooter(boolean enable) {
        //1 for enable footer
        if (enable) {
            // An insert is notified only when the footer was not already enabled.
            if (footerItemNum != 1) {
                // The count is set before the notice, so the adapter already reports the footer
                // when the RecyclerView asks for it.
                footerItemNum = 1;
                notifyFooterItemInserted(0);
            }

        } else if (footerItemNum != 0) {
            // The count drops to 0 before the removal notice. If that notice throws
            // IndexOutOfBoundsException it is ignored, so the footer stays off either way.
            footerItemNum = 0;
            try {
                notifyFooterItemRemoved(0);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * Static because it uses no adapter state; the wheel is looked up once, when the holder is
     * made.
     */
    public static class LoadMoreHolder extends BaseRecyclerAdapter.BaseHolder {
        ProgressWheel progressWheel = null;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            progressWheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel_footer);
        }
    }

    /**
     * Non-static so onClick can reach the adapter's itemClickListener; the whole row view is the
     * click target.
     */
    class MaterialItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.tv_material_type)
        TextView tvMaterialType;
        @BindView(R.id.tv_material_date)
        TextView tvMaterialDate;
        @BindView(R.id.tv_material_size)
        TextView tvMaterialSize;
        @BindView(R.id.tv_material_title)
        TextView tvMaterialTitle;
        @BindView(R.id.tv_material_views)
        TextView tvMaterialViews;

        public MaterialItemBaseViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, which must contain all six ids.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed, and the listener receives that value unchanged.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }

        public void bind(Material m) {
            // A null or empty cover clears imgCover, so a recycled row drops the image it showed
            // before.
            Utils.setImageUrl(imgCover, m.getCover());
            tvMaterialDate.setText(m.getPublished_date());
            // The size view is hidden on every bind, whatever the material holds.
            tvMaterialSize.setVisibility(View.GONE);
            tvMaterialTitle.setText(m.getTitle());
            // The type label shows the material's length, while its type chooses the icon below.
            tvMaterialType.setText(m.getLength());
            // The icon goes above the label. "Video" picks the video icon and "Audio" the audio
            // icon; any other type, null included, gets the document icon, since TextUtils.equals
            // tolerates null.
            tvMaterialType.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(itemView.getContext(), TextUtils.equals(m.getType(), "Video") ? R.drawable.ic_type_video
                            : TextUtils.equals(m.getType(), "Audio") ? R.drawable.ic_type_audio : R.drawable.ic_type_document), null, null);
            tvMaterialViews.setText(String.valueOf(m.getView()));
        }
    }

    class MaterialHeaderItemViewHolder extends MaterialItemBaseViewHolder {

        public MaterialHeaderItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    class MaterialContentItemViewHolder extends MaterialItemBaseViewHolder {

        public MaterialContentItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
