/*
 * Base adapter for choosing from a list: each data item becomes a titled, colored row, one footer
 * row follows the items, and there are no header rows. Subclasses supply how item and footer rows
 * are bound. This class creates both kinds of rows from the same layout and sends row taps, by
 * adapter position, to a single listener. The shared holder binds a title and a color, and paints
 * the color onto both layers of the row background.
 */
package gov.norrerix.it.learningenglish.adapter;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norneren.core.adapter.HeaderFooterRecyclerViewAdapter;

import gov.norrerix.it.learningenglish.R;

import java.util.List;

public abstract class ContentChoosingAdapter<T> extends HeaderFooterRecyclerViewAdapter<T> {

    /**
     * Stays null until a listener is set, and taps before then are ignored.
     */
    private OnContentClickedListener onContentClickedListener = null;

    public ContentChoosingAdapter(List<T> data) {
        super(data);
    }

    public interface OnContentClickedListener {
        void onClicked(int position);
    }

    @Override
    protected int getHeaderItemCount() {
        return 0;
    }

    @Override
    protected int getContentItemCount() {
        return data.size();
    }

    @Override
    protected int getFooterItemCount() {
        return 1;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerViewHolder, int position) {
        // nothing to do.
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType) {
        // The footer reuses the content row layout and holder, so it looks and clicks like any
        // item. Subclasses only change its text and color.
        return new ContentContentItemViewHolder(getRow(parent, R.layout.vlist_item_content));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {
        return new ContentContentItemViewHolder(getRow(parent, R.layout.vlist_item_content));
    }


    public void setOnContentClickedListener(OnContentClickedListener onContentClickedListener) {
        this.onContentClickedListener = onContentClickedListener;
    }

    class ContentContentItemViewHolder extends ContentBaseItemViewHolder implements View.OnClickListener {

        public ContentContentItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while the row's position is
            // unsettled, and that value is passed on unchanged.
            if (onContentClickedListener != null) onContentClickedListener.onClicked(getAdapterPosition());
        }
    }

    class ContentBaseItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content_title)
        TextView tvContentTitle;
        @BindView(R.id.view_content_background)
        View viewContentBackground;

        public ContentBaseItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(String title, int color) {
            tvContentTitle.setText(title);
            setColorBackground(viewContentBackground, color);
        }
    }

    protected void setColorBackground(View background, int color) {
        // A color of 0 leaves the background as it was, so a recycled row keeps the previous row's
        // color.
        if (color != 0) {
            // The background must be a LayerDrawable whose first two layers are GradientDrawables;
            // any other drawable throws ClassCastException here.
            LayerDrawable drawable = (LayerDrawable) background.getBackground();
            GradientDrawable topDrawable = (GradientDrawable) drawable.getDrawable(0),
                    bottomDrawable = (GradientDrawable) drawable.getDrawable(1);
            topDrawable.setColor(color);
            bottomDrawable.setColor(color);
        }
    }

}
