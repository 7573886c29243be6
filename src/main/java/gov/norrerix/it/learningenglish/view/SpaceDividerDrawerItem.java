package gov.norrerix.it.learningenglish.view;

import android.view.View;

import com.mikepenz.fastadapter.utils.ViewHolderFactory;
import com.mikepenz.materialdrawer.model.BaseDrawerItem;
import com.mikepenz.materialdrawer.model.BaseViewHolder;

import gov.norrerix.it.learningenglish.R;

/**
 * A drawer entry that only takes up space. Its layout supplies the gap, and binding sets no text,
 * id or state.
 */
public class SpaceDividerDrawerItem extends BaseDrawerItem<SpaceDividerDrawerItem, SpaceDividerDrawerItem.ViewHolder> {

    @Override
    public ViewHolderFactory<ViewHolder> getFactory() {
        return new ItemFactory();
    }

    @Override
    public int getType() {
        return R.id.material_item_space_divider;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.drawer_space_divider_item;
    }

    @Override
    public void bindView(ViewHolder viewHolder) {
        // Only the post-bind hook runs, so any listener attached to the item still sees the view.
        onPostBindView(this, viewHolder.itemView);
    }

    /**
     * Holds no child views because nothing is bound into it.
     */
    protected static class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    public static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }
}
