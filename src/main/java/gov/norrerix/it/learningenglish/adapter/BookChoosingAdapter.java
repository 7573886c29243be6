/*
 * Lists books as choosable rows on the shared content-choosing adapter, then adds one closing row
 * for all books. Content rows alternate between two fixed colors by position. The footer row uses
 * a third color and a localized label.
 */
package gov.norrerix.it.learningenglish.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.model.entities.Book;

import java.util.List;

public class BookChoosingAdapter extends ContentChoosingAdapter<Book> {

    public BookChoosingAdapter(List<Book> data) {
        super(data);
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int position) {
        ContentContentItemViewHolder holder = (ContentContentItemViewHolder) contentViewHolder;
        Book b = getItem(position);
        // Even positions get the first color and odd ones the second, so positions 0, 1 and 2 get
        // the first, second and first color.
        holder.bind(b.getName(), Color.parseColor(position % 2 == 0 ? "#16a085" : "#0288D1"));
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position) {
        ContentContentItemViewHolder holder = (ContentContentItemViewHolder) footerViewHolder;
        // A throwaway Book carries the label, but only its name and the fixed color reach the row.
        Book book = new Book();
        book.setId_tag(-1);
        book.setName(holder.itemView.getResources().getString(R.string.label_all_books));
        holder.bind(book.getName(), Color.parseColor("#E65100"));
    }
}
