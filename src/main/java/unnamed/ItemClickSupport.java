/*
 * Turns clicks on a RecyclerView's item views into calls carrying the adapter position. addTo
 * registers an attach listener that sets one shared click listener on each child view as it
 * attaches. A click looks up that view's position and passes it to the listener given to
 * setOnItemClickListener, which returns this so the two calls chain.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls a listener with the adapter position of the item view that was clicked.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored; a view not bound to an adapter item yields
            // RecyclerView.NO_POSITION, which is passed on as it is.
            if (onItemClickListener != null) {
                int position = recyclerView.getChildAdapterPosition(v);
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(
                new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        view.setOnClickListener(clickListener);
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                    }
                });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
