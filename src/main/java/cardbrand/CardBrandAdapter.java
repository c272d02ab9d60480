/*
 * Lists every card brand logo and dims the ones outside an optional filter. The full card list
 * fixes the row count and order; setFilteredCard only replaces the filter and rebinds all rows.
 * Each bind sets the logo's alpha from filter membership and asks the image loader to load the
 * logo for the card's tx variant into the same view.
 */
package cardbrand;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.adyen.checkout.components.ui.view.RoundCornerImageView;

import java.util.Collections;
import java.util.List;

import card.Card;
import imageloader.ImageLoader;

public class CardBrandAdapter extends RecyclerView.Adapter<CardBrandAdapter.CardBrandViewHolder> {

    class CardBrandViewHolder extends RecyclerView.ViewHolder {
        RoundCornerImageView logo;

        CardBrandViewHolder(View view) {
            super(view);
            // The inflated root view itself is the logo, so the brand_logo layout must have a
            // RoundCornerImageView as its root or this cast fails.
            logo = (RoundCornerImageView) view;
        }
    }
    private final ImageLoader imageLoader;
    private final List<Card> cards;
    /**
     * Starts empty, which counts as no filter, so every logo begins fully opaque.
     */
    private List<Card> filteredCards = Collections.emptyList();

    public CardBrandAdapter(@NonNull final ImageLoader imageLoader, @NonNull final List<Card> cards) {
        this.imageLoader = imageLoader;
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        // Counts the full list, so filtering changes opacity but never the number of rows.
        return cards.size();
    }

    public void setFilteredCard(@NonNull List<Card> cards) {
        // The list is kept as given, and every row is rebound so each alpha is recomputed.
        filteredCards = cards;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final CardBrandViewHolder cardBrandViewHolder, final int position) {
        // For example, with cards [A, B, C] and filter [B], A and C bind at 0.2 and B at 1; with
        // an empty filter all three bind at 1.
        final Card card = cards.get(position);
        // With a non-empty filter, cards outside it are dimmed to 0.2 alpha; all others stay fully opaque.
        float alpha = (!filteredCards.isEmpty() && !filteredCards.contains(card)) ? .2f : 1f;
        cardBrandViewHolder.logo.setAlpha(alpha);
        // The tx variant serves as the key the image loader uses to find the brand logo.
        imageLoader.load(card.getTxVariant(), cardBrandViewHolder.logo);
    }

    @NonNull
    @Override
    public CardBrandViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CardBrandViewHolder(inflater.inflate(LayoutIds.brand_logo, parent, false));
    }
}
