package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.ApiConstants;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.CodeWordAdapter;
import com.solrerio.KeyboardUtils;
import com.solrerio.ResourceHelper;
import com.solrerio.wearables.fsl.codeword.Word;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.EditListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists code word groups, each named by its first word. The cap is 5 groups.
 */
public class CodeWordsActivity extends BaseConnectedActivity
        implements CodeWordAdapter.ItemCountListener, EditListItem.ItemFocusChangeListener {

    public static void launch(Context context) {
        Intent intent = new Intent(context, CodeWordsActivity.class);
        context.startActivity(intent);
    }

    public RecyclerView recyclerView;
    public Button addButton;
    public ImageButton closeButton;
    public TextView messageTextView;
    public RelativeLayout noCodeWordView;
    public CodeWordAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_words);
        setupViews();

    }

    public final void setupViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        addButton = (Button) findViewById(R.id.btn_add);
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        messageTextView = (TextView) findViewById(R.id.message_text_view);
        noCodeWordView = (RelativeLayout) findViewById(R.id.noCodeWordView);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createWordGroup();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CodeWordAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    public void onResume() {
        super.onResume();
        // Reloads on every resume so changes made elsewhere show up.
        loadWordGroups(false);
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_code_words));
    }

    public final void createWordGroup() {
        // Silently does nothing once 5 groups exist, matching the "/5" title and the disabled add
        // button.
        if (adapter.getItemCount() < 5) {
            WordGroup wordGroup = new WordGroup();
            wordGroup.setColor(ApiConstants.DEFAULT_COLOR);
            wordGroup.setHaptic(ApiConstants.DEFAULT_HAPTIC);
            wordGroup.setEnabled(true);
            // The group is saved before its word, so the word can refer to the saved group.
            AppDataProvider.getInstance().getCodeWordProvider().saveWordGroup(wordGroup);

            Word code = null;
            if (wordGroup.getWords() != null && wordGroup.getWords().size() > 0) {
                code = wordGroup.getWords().get(0);
            } else {
                code = new Word();
            }
            List<WordGroup> groups = AppDataProvider.getInstance().getCodeWordProvider().getAllWordGroups();
            String nameCheck = getString(R.string.code_words_default);
            // Append the item count when the default name is already taken
            for (WordGroup group : groups) {
                // Groups without words are skipped, so an empty group never blocks the default
                // name.
                if (group.getWords().size() > 0 && nameCheck.equals(group.getWords().get(0).getValue())) {
                    nameCheck = nameCheck + adapter.getItemCount();
                }
            }
            code.setValue(nameCheck);
            code.setGroup(wordGroup);
            AppDataProvider.getInstance().getCodeWordProvider().saveWord(code);
            // true moves focus to the newly added (last) item once the load completes.
            loadWordGroups(true);

        }
    }

    public final void loadWordGroups(boolean requestFocusOnLast) {
        // The query runs off the main thread. A null result becomes an empty list, so the adapter
        // and the count always get a list.
        AsyncTask<Void, Void, List<WordGroup>> task = new AsyncTask<Void, Void, List<WordGroup>>() {
            @Override
            protected List<WordGroup> doInBackground(Void... voids) {
                List<WordGroup> groups = AppDataProvider.getInstance().getCodeWordProvider().getAllWordGroups();
                if (groups == null) {
                    groups = new ArrayList<>();
                }
                return groups;
            }

            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected void onPostExecute(List<WordGroup> wordGroups) {
                super.onPostExecute(wordGroups);
                adapter.setWordGroups(wordGroups);
                if (requestFocusOnLast) {
                    adapter.setPendingFocus();
                }
                adapter.notifyDataSetChanged();
                updateTitle(wordGroups.size());
            }
        };
        task.execute();
    }

    /**
     * false dims the button to 30% alpha as well as disabling it.
     */
    public final void setAddButtonEnabled(boolean committed) {
        if (!committed) {
            addButton.setEnabled(false);
            addButton.setAlpha(0.3f);
        } else {
            addButton.setEnabled(true);
            addButton.setAlpha(1.0f);
        }
    }

    public final void setEmptyViewVisible(boolean isShow) {
        if (isShow) {
            noCodeWordView.setVisibility(View.VISIBLE);
            messageTextView.setVisibility(View.GONE);
        } else {
            noCodeWordView.setVisibility(View.GONE);
            messageTextView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateTitle(int count) {
        setEmptyViewVisible(count == 0);
        // Count 3 renders as "3/5" inside the code_words_title format.
        messageTextView
                .setText(
                        String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.code_words_title), String.valueOf(count) + "/5"));
        // Stops adding at 5, the same limit createWordGroup checks.
        if (count >= 5) {
            setAddButtonEnabled(false);
        } else {
            setAddButtonEnabled(true);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Focus is cleared and the keyboard hidden before pausing, so a field under edit loses
        // focus before the screen leaves.
        adapter.clearFocus();
        KeyboardUtils.hideKeyboard(this);
        super.onPause();
    }

    @Override
    public void onItemCountChanged(int val) {
        updateTitle(val);
    }

    @Override
    public void onItemFocusChanged(View textView, boolean hasFocus) {
        MFLogger.e(logTag, "On focus code word change");
        // Adding stays disabled while a word is being edited.
        setAddButtonEnabled(!hasFocus);
    }
}
