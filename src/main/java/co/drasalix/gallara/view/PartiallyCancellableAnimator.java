/*
 * Behaves like DefaultItemAnimator except that move animations can be switched off, in which case
 * moved items jump straight to their new positions. Moves start switched off and are turned on
 * with setAnimateMoves(true).
 */
package co.drasalix.gallara.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Customized item animator for any type of recycler view, by overriding its animation methods to
 * disable the move animation when needed.
 */
@SuppressWarnings("FieldCanBeLocal")
public class PartiallyCancellableAnimator extends DefaultItemAnimator {
    /**
     * Starts true, so no move is animated until setAnimateMoves(true) is called; passing false
     * later turns moves off again.
     */
    private boolean mDisabled = true;

    public void setAnimateMoves(boolean setToTrue) {
        mDisabled = !setToTrue;
    }

    /**
     * Delegates unchanged to the default behaviour, as do the add and change overrides below.
     */
    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        return super.animateAppearance(viewHolder, preLayoutInfo, postLayoutInfo);
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder item) {
        super.onAddStarting(item);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        return super.animateAdd(holder);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        if (mDisabled) {
            // Reporting the move as finished at once keeps the base animator's bookkeeping
            // consistent, and returning false tells RecyclerView nothing is pending for this
            // holder.
            dispatchMoveFinished(holder);
            return false;
        }
        else {
            return super.animateMove(holder, fromX, fromY, toX, toY);
        }
    }
}
