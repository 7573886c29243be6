/*
 * Lists grades as choosable rows, each colored with the grade's own color. A footer row for all
 * grades follows, in a fixed color with a localized label.
 */
package gov.norrerix.it.learningenglish.adapter;

import android.support.v7.widget.RecyclerView;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.model.entities.Grade;

import java.util.List;

public class GradeChoosingAdapter extends ContentChoosingAdapter<Grade> {

    public GradeChoosingAdapter(List<Grade> data) {
        super(data);
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int position) {
        ContentContentItemViewHolder holder = (ContentContentItemViewHolder) contentViewHolder;
        Grade g = getItem(position);
        // bind takes an int color, so getColor must yield a resolved color. A value of 0 leaves
        // the row's previous color in place.
        holder.bind(g.getName(), g.getColor());
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position) {
        ContentContentItemViewHolder holder = (ContentContentItemViewHolder) footerViewHolder;

        // The footer color is set as a hex string and read back through getColor, the same path
        // item rows use.
        Grade grade = new Grade();
        grade.setColor("#E65100");
        grade.setId_grade(-1);
        grade.setName(holder.itemView.getResources().getString(R.string.label_all_grades));

        holder.bind(grade.getName(), grade.getColor());
    }
}
