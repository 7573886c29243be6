package gov.norrerix.it.learningenglish.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.utils.ViewHolderFactory;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.BaseDrawerItem;
import com.mikepenz.materialdrawer.model.BaseViewHolder;
import com.mikepenz.materialdrawer.util.DrawerUIUtils;

import gov.norrerix.it.learningenglish.R;

/**
 * Binds like AboutUsDrawerItem but uses the drawer_stick_footer layout and its own type id.
 */
public class AuthenDrawerItem extends BaseDrawerItem<AuthenDrawerItem, AuthenDrawerItem.ViewHolder> {

    @Override
    public ViewHolderFactory<ViewHolder> getFactory() {
        // A new factory on each call; it holds no state.
        return new ItemFactory();
    }

    /**
     * a method to change the type of our item, will be used to retrieve the bound ViewHolder from a layout XML file when binding it
     *
     * @return the type
     */
    @Override
    public int getType() {
        // Must differ from the other drawer items' types, so that holders of one layout are not
        // handed to another.
        return R.id.material_item_authen;
    }

    /**
     * defines the layout which will be used for this DrawerItem
     *
     * @return the layout for this DrawerItem
     */
    @Override
    public int getLayoutRes() {
        // This layout must contain a TextView with id material_drawer_name.
        return R.layout.drawer_stick_footer;
    }

    /**
     * binds the data of this item onto the viewHolder
     *
     * @param viewHolder the viewHolder of this item
     */
    @Override
    public void bindView(ViewHolder viewHolder) {
        //bind our data
        bindViewHelper(viewHolder);

        //call the onPostBindView method to trigger post bind view actions (like the listener to modify the item if required)
        onPostBindView(this, viewHolder.itemView);
    }

    /**
     * Runs on every rebind, so every view property is set anew each time.
     */
    protected void bindViewHelper(ViewHolder viewHolder) {
        Context ctx = viewHolder.itemView.getContext();

        //use the hash code of this item as the view id
        viewHolder.itemView.setId(hashCode());

        //set the selected state
        viewHolder.itemView.setSelected(isSelected());

        //set enabled state
        viewHolder.itemView.setEnabled(isEnabled());

        //set the tag to the item
        viewHolder.itemView.setTag(this);

        // The base colour, with the selected colour as the selected state of the list.
        int color = getColor(ctx);
        //get the correct color for the item
        ColorStateList selectedTextColor = getTextColorStateList(color, getSelectedTextColor(ctx));

        //set the text for the name
        StringHolder.applyTo(getName(), viewHolder.name);

        //set the texts color
        viewHolder.name.setTextColor(selectedTextColor);

        //set the typeface
        if (getTypeface() != null) {
            // With no typeface set, the view keeps the one from its layout.
            viewHolder.name.setTypeface(getTypeface());
        }

        //set the padding level
        DrawerUIUtils.setDrawerVerticalPadding(viewHolder.itemView, this.level);
    }

    /**
     * our ViewHolder
     */
    protected static class ViewHolder extends BaseViewHolder {

        protected TextView name;

        public ViewHolder(View view) {
            super(view);

            // Stays null if the layout lacks this id, and then binding throws.
            name = (TextView) view.findViewById(R.id.material_drawer_name);
        }
    }

    /**
     * our ItemFactory implementation
     */
    public static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }
}
