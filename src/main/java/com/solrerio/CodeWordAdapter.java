package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.codeword.Word;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.view.EditListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CodeWordAdapter extends RecyclerView.Adapter<CodeWordAdapter.CodeWordViewHolder> {
    public static final String TAG = "com.solrerio.ey1";
    // Flag 16 is Pattern.LITERAL
    public static final Pattern SPACE_PATTERN = Pattern.compile(" ", 16);
    public View focusedView;
    /**
     * When set, the next bind of the last row shows it empty and focuses it, then resets.
     */
    public boolean pendingFocus;
    public List<WordGroup> wordGroups = new ArrayList<>();
    public final TextView.OnEditorActionListener editorActionListener;
    public final EditListItem.ItemFocusChangeListener focusListener;
    public final ItemCountListener itemCountListener;
    public final WordChangeListener wordChangeListener;

    public interface ItemCountListener {
        void onItemCountChanged(int count);
    }

    public interface WordChangeListener {
        void onWordChanged(int position, String word);
    }

    public class CodeWordViewHolder extends RecyclerView.ViewHolder implements EditListItem.ItemFocusChangeListener {
        public EditListItem editItem;
        public WordChangeListener listener;

        public CodeWordViewHolder(View view, WordChangeListener wordChangeListener) {
            super(view);
            this.editItem = (EditListItem) view.findViewById(R.id.editItem);
            // The Done action is handled by the editor action listener.
            this.editItem.getTitleEditTextView().setImeOptions(EditorInfo.IME_ACTION_DONE);
            this.editItem.getTitleEditTextView().setSingleLine(true);
            this.editItem.setFocusChangeListener(this);
            this.editItem.getTitleEditTextView().setOnEditorActionListener(CodeWordAdapter.this.editorActionListener);
            this.editItem.getTitleEditTextView().addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    String typed = text.toString();
                    // Spaces are stripped as they are typed; setTitle triggers this watcher again,
                    // but the second pass finds no space.
                    if (typed.contains(" ")) {
                        CodeWordViewHolder.this.editItem.setTitle(CodeWordAdapter.SPACE_PATTERN.matcher(typed).replaceAll(""));
                        CodeWordViewHolder.this.editItem.moveCursorToEnd();
                    }
                }
            });
            this.listener = wordChangeListener;
        }

        @Override
        public void onItemFocusChanged(View view, boolean focused) {
            MFLogger.d(CodeWordAdapter.TAG, "Focus Changed. IsFocused = " + focused);
            if (focused) {
                CodeWordAdapter.this.focusedView = view;
                if (view instanceof EditText) {
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    this.editItem.moveCursorToEnd();
                }
            }
            CodeWordAdapter.this.focusListener.onItemFocusChanged(view, focused);
            // A word is committed only when its field loses focus.
            if (!focused && (view instanceof EditText)) {
                this.listener.onWordChanged(getLayoutPosition(), ((EditText) view).getText().toString());
            }
        }
    }

    public CodeWordAdapter(ItemCountListener itemCountListener, EditListItem.ItemFocusChangeListener itemFocusChangeListener) {
        this.editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On Done, dropping focus commits the word through the focus handler; returning
                // false keeps default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    textView.clearFocus();
                    KeyboardUtils.hideKeyboard(textView, textView.getContext());
                }
                return false;
            }
        };
        this.wordChangeListener = new WordChangeListener() {
            @Override
            public void onWordChanged(int position, String text) {
                // Position -1 means the holder is no longer bound, so the edit is ignored.
                if (position != -1) {
                    // An invalid word reported at a position equal to the item count is moved to
                    // the last row.
                    if (!WordGroup.isValidWord(text) && position == CodeWordAdapter.this.getItemCount()) {
                        position--;
                    }
                    String candidate = text;
                    // A word already used by another group is treated as empty
                    for (int i = 0; i < CodeWordAdapter.this.wordGroups.size(); i++) {
                        if (i != position) {
                            List<Word> words = CodeWordAdapter.this.wordGroups.get(i).getWords();
                            // Matching is case-insensitive against each other group's first word;
                            // groups with no words are skipped.
                            if (!(words == null || words.size() <= 0 || !candidate.equalsIgnoreCase(words.get(0).getValue()))) {
                                candidate = "";
                            }
                        }
                    }
                    // An invalid or duplicate word deletes the whole group from storage and the
                    // list rather than saving it.
                    if (!WordGroup.isValidWord(candidate)) {
                        WordGroup wordGroup = CodeWordAdapter.this.wordGroups.get(position);
                        // Assumes the group has at least one word; the fetched word is otherwise
                        // unused.
                        Word word = wordGroup.getWords().get(0);
                        AppDataProvider.getInstance().getCodeWordProvider().removeWordGroup(wordGroup);
                        CodeWordAdapter.this.wordGroups.remove(wordGroup);
                        CodeWordAdapter.this.notifyItemRemoved(position);
                    } else {
                        // A group without words gets a new Word attached to it before saving.
                        Word savedWord = (CodeWordAdapter.this.wordGroups.get(position).getWords() == null || CodeWordAdapter.this.wordGroups.get(position).getWords().size() <= 0) ? new Word() : CodeWordAdapter.this.wordGroups.get(position).getWords().get(0);
                        savedWord.setValue(candidate);
                        savedWord.setGroup(CodeWordAdapter.this.wordGroups.get(position));
                        AppDataProvider.getInstance().getCodeWordProvider().saveWord(savedWord);
                    }
                    // Reported after both the delete and the save branch so the count always
                    // reflects the current list.
                    CodeWordAdapter.this.itemCountListener.onItemCountChanged(CodeWordAdapter.this.wordGroups.size());
                }
            }
        };
        this.itemCountListener = itemCountListener;
        this.focusListener = itemFocusChangeListener;
    }

    @Override
    public int getItemCount() {
        return this.wordGroups.size();
    }

    public void setPendingFocus() {
        this.pendingFocus = true;
    }

    @Override
    public CodeWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CodeWordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_code_word, parent, false), this.wordChangeListener);
    }

    public void setWordGroups(List<WordGroup> groups) {
        // Keeps the caller's list itself; later removals here change that list.
        this.wordGroups = groups;
    }

    public void clearFocus() {
        MFLogger.d(TAG, "Manually removing focus");
        View view = this.focusedView;
        if (view != null && view.hasFocus()) {
            this.focusedView.clearFocus();
        }
    }

    @Override
    public void onBindViewHolder(CodeWordViewHolder codeWordViewHolder, int position) {
        WordGroup wordGroup = this.wordGroups.get(position);
        // An empty group or the pending-focus last row is shown blank, editable and focused; other
        // rows show the first word with the group's enabled state.
        if (!wordGroup.getWords().isEmpty() && (position != getItemCount() - 1 || !this.pendingFocus)) {
            codeWordViewHolder.editItem.setTitle(wordGroup.getWords().get(0).getValue());
            codeWordViewHolder.editItem.setEditable(wordGroup.isEnabled());
            return;
        }
        codeWordViewHolder.editItem.setTitle("");
        codeWordViewHolder.editItem.setEditable(true);
        codeWordViewHolder.editItem.requestFocus();
        this.pendingFocus = false;
    }
}
