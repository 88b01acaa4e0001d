/*
 * Shows translation history rows in a RecyclerView and turns each row's button and text taps into
 * numbered actions for one ItemActionListener. onCreateViewHolder inflates layout_translate_item
 * into a HistoryViewHolder. onBindViewHolder fills that holder from items and attaches click
 * listeners that capture the row index. items may be the caller's own list, shared rather than
 * copied, and every change goes through notifyDataSetChanged. listener must be set before any tap,
 * since the click listeners call it directly.
 */
package app.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsalix.translater.R;

import app.ads.HistoryItemHandler;
import app.model.TranslationRecord;
import app.speech.AppUtils;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each click listener reads this at tap time; codes 1 to 7 arrive through its onItemAction.
     */
    public ItemActionListener listener;
    public ArrayList<TranslationRecord> items;

    /**
     * The context is not kept, and the caller's list becomes items itself, so later changes to
     * that list show up here.
     */
    public HistoryAdapter(final Context context, final ArrayList<TranslationRecord> records) {
        items = records;
    }

    /**
     * Appends to the end. Null or empty input changes nothing and triggers no refresh; if there is
     * no list yet, the given list is adopted by reference.
     */
    public void addItems(ArrayList<TranslationRecord> records) {
        if (records != null) {
            if (records.size() > 0) {
                if (items != null) {
                    items.addAll(records);
                } else {
                    items = records;
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Works like addItems but inserts at index 0: adding [C, D] to [A, B] gives [C, D, A, B].
     */
    public void insertItems(ArrayList<TranslationRecord> records) {
        if (records != null) {
            if (records.size() > 0) {
                if (items != null) {
                    items.addAll(0, records);
                } else {
                    items = records;
                }
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HistoryViewHolder) {
            // Skips binding when items is null or empty.
            if (getItemCount() > 0) {
                final HistoryViewHolder vh = ((HistoryViewHolder) holder);
                final TranslationRecord item = items.get(position);
                vh.getSourceLangView().setText(item.sourceLangName);
                vh.getSourceTextView().setText(item.sourceText);
                vh.getSourceTextView().setEllipsize(TextUtils.TruncateAt.END);
                vh.getTargetLangView().setText(item.targetLangName);
                // Only the target text goes through AppUtils.toHtml; the source text is shown as
                // stored.
                vh.getTargetTextView().setText(AppUtils.toHtml(item.targetText));
                vh.getTargetTextView().setEllipsize(TextUtils.TruncateAt.END);
                vh.getTranslateDateView().setText(item.translatedDate);
                //to handle click events
                vh.getCopySourceButton().setOnClickListener(new CopySourceClickListener(this, position));
                vh.getSpeakSourceButton().setOnClickListener(new SpeakSourceClickListener(this, position));
                vh.getCopyTargetButton().setOnClickListener(new CopyTargetClickListener(this, position));
                vh.getSpeakTargetButton().setOnClickListener(new SpeakTargetClickListener(this, position));
                vh.getShareButton().setOnClickListener(new ShareClickListener(this, position));
                vh.getDeleteButton().setOnClickListener(new DeleteClickListener(this, position));
                vh.getSourceTextView().setOnClickListener(new SourceTextClickListener(this, position));
                vh.getTargetTextView().setOnClickListener(new TargetTextClickListener(this, position));

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final Context context = parent.getContext();

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_translate_item, parent, false);
        return new HistoryViewHolder(view);
    }

    public void clear() {
        // A new empty list replaces items instead of clearing the old one, so a list handed in by
        // a caller keeps its contents.
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Adds no methods of its own; onItemAction comes from HistoryItemHandler.
     */
    public interface ItemActionListener extends HistoryItemHandler {

    }

    /**
     * Looks up each row view once, at creation, so later binds reuse the same references.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView sourceLangView;
        public ImageView copySourceButton;
        public ImageView speakSourceButton;
        public TextView sourceTextView;
        public TextView targetLangView;
        public ImageView copyTargetButton;
        public ImageView speakTargetButton;
        public TextView targetTextView;
        public TextView translateDateView;
        public ImageView shareButton;
        public ImageView deleteButton;

        public HistoryViewHolder(View view) {
            super(view);
            sourceLangView = (TextView) view.findViewById(R.id.textViewSourceLang);
            copySourceButton = (ImageView) view.findViewById(R.id.imageViewCopySource);
            speakSourceButton = (ImageView) view.findViewById(R.id.imageViewSpeakSource);
            sourceTextView = (TextView) view.findViewById(R.id.textViewSourceText);
            targetLangView = (TextView) view.findViewById(R.id.textViewTargetLang);
            copyTargetButton = (ImageView) view.findViewById(R.id.imageViewCopyTarget);
            speakTargetButton = (ImageView) view.findViewById(R.id.imageViewSpeakTarget);
            targetTextView = (TextView) view.findViewById(R.id.textViewTargetText);
            translateDateView = (TextView) view.findViewById(R.id.textViewTranslateDate);
            shareButton = (ImageView) view.findViewById(R.id.imageViewShare);
            deleteButton = (ImageView) view.findViewById(R.id.imageViewDelete);
        }

        public TextView getSourceLangView() {
            return sourceLangView;
        }

        public TextView getSourceTextView() {
            return sourceTextView;
        }

        public ImageView getShareButton() {
            return shareButton;
        }

        public ImageView getDeleteButton() {
            return deleteButton;
        }

        public TextView getTargetLangView() {
            return targetLangView;
        }

        public TextView getTargetTextView() {
            return targetTextView;
        }

        public TextView getTranslateDateView() {
            return translateDateView;
        }

        public ImageView getCopySourceButton() {
            return copySourceButton;
        }

        public ImageView getSpeakSourceButton() {
            return speakSourceButton;
        }

        public ImageView getCopyTargetButton() {
            return copyTargetButton;
        }

        public ImageView getSpeakTargetButton() {
            return speakTargetButton;
        }
    }

}
