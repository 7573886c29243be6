/*
 * The drawer library takes the holder factory from getFactory, inflates getLayoutRes and wraps the
 * view in a ViewHolder that finds the icon and name views once. bindView then fills that holder
 * from the item's own state each time the row is shown, so a change to the item shows after the
 * next bind.
 */
package gov.norrerix.it.learningenglish.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.utils.ViewHolderFactory;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.BaseDrawerItem;
import com.mikepenz.materialdrawer.model.BaseViewHolder;
import com.mikepenz.materialdrawer.util.DrawerUIUtils;

import gov.norrerix.it.learningenglish.R;

/**
 * Drawer row with an icon and a name.
 */
public class NormalDrawerItem extends BaseDrawerItem<NormalDrawerItem, NormalDrawerItem.ViewHolder> {

    @Override
    public ViewHolderFactory<ViewHolder> getFactory() {
        return new ItemFactory();
    }

    @Override
    public int getType() {
        // The adapter uses this id to decide which rows may share holders, so it has to differ
        // from the ids of other drawer item types.
        return R.id.material_item_normal;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.drawer_item_normal;
    }

    /**
     * Binds like AboutUsDrawerItem, plus the icon, which is hidden when none is set.
     */
    @Override
    public void bindView(ViewHolder viewHolder) {
        Context ctx = viewHolder.itemView.getContext();

        // Id and tag both point back at this item, so the row view can be matched to it later.
        viewHolder.itemView.setId(hashCode());
        viewHolder.itemView.setSelected(isSelected());
        viewHolder.itemView.setEnabled(isEnabled());
        viewHolder.itemView.setTag(this);

        StringHolder.applyTo(getName(), viewHolder.name);
        // The text switches to the selected color through the selected state set on the row just
        // above.
        viewHolder.name.setTextColor(getTextColorStateList(getColor(ctx), getSelectedTextColor(ctx)));
        if (getTypeface() != null) {
            viewHolder.name.setTypeface(getTypeface());
        }
        // With no icon the icon view is hidden; otherwise it takes the icon color when
        // isIconTinted is true.
        ImageHolder.applyDecidedIconOrSetGone(getIcon(), viewHolder.icon, getIconColor(ctx), isIconTinted(), 1);

        DrawerUIUtils.setDrawerVerticalPadding(viewHolder.itemView, this.level);
        // The post-bind hook runs last so it sees the fully bound row.
        onPostBindView(this, viewHolder.itemView);
    }

    protected static class ViewHolder extends BaseViewHolder {

        protected ImageView icon;

        protected TextView name;

        public ViewHolder(View view) {
            super(view);

            // Both ids must exist in drawer_item_normal; a missing name view makes bindView throw
            // NullPointerException.
            icon = (ImageView) view.findViewById(R.id.material_drawer_icon);
            name = (TextView) view.findViewById(R.id.material_drawer_name);
        }
    }

    public static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }
}
