/*
 * Passive view for the alarm list. Every click, toggle and result goes to AlarmMainPresenter,
 * which calls the AlarmsView methods here to switch between the list, the empty text and the
 * progress indicator. The presenter arrives through setPresenter and must be set before the view
 * is shown, because onResume, the click listeners and the adapter all call it without a null
 * check. Its start and stop follow onResume and onPause. Adding or editing an alarm launches
 * AlarmSetActivity for a result, and an OK result is reported through onAlarmSet.
 */
package com.solrerio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.portfolio.platform.activity.alarm.set.AlarmSetActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The alarm list: each alarm with its time, title and on/off switch; in edit mode each row can be
 * deleted.
 */
public class AlarmMainFragment extends BaseFragment implements AlarmsView {
    /**
     * Request code for AlarmSetActivity; only this code together with RESULT_OK reaches
     * onAlarmSet.
     */
    public static final int REQUEST_SET_ALARM = 1996;
    public AlarmMainPresenter presenter;
    /**
     * Created with the fragment and kept when the view is rebuilt; onViewCreated attaches it to
     * each new RecyclerView.
     */
    public final AlarmAdapter adapter = new AlarmAdapter();
    public RecyclerView alarmList;
    public TextView emptyText;
    public TextView editText;
    public View progress;

    public static AlarmMainFragment newInstance() {
        return new AlarmMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alarm_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These view fields are set only here, and the AlarmsView methods use them directly, so
        // the presenter must not call those methods before onViewCreated.
        this.alarmList = (RecyclerView) view.findViewById(R.id.rv_alarms);
        this.alarmList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.alarmList.setAdapter(this.adapter);
        this.emptyText = (TextView) view.findViewById(R.id.tv_empty);
        this.editText = (TextView) view.findViewById(R.id.edit);
        this.progress = view.findViewById(R.id.progress);
        view.findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button also finishes with RESULT_OK, so the calling screen gets a
                // success result whether or not anything changed.
                close();
            }
        });
        this.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onEditClicked();
            }
        });
        view.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAddAlarm();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenter work runs only while the fragment is resumed; the stop call in onPause pairs
        // with this start.
        this.presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled AlarmSetActivity or any other request code is ignored.
        if (requestCode == REQUEST_SET_ALARM && resultCode == Activity.RESULT_OK) {
            this.presenter.onAlarmSet();
        }
    }

    @Override
    public void setPresenter(AlarmMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideProgress() {
        this.progress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        this.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEditable(boolean editable) {
        // The button reads OK while editing and Edit otherwise; the delete icons follow the flag
        // passed to showAlarms, not this call.
        this.editText.setText(editable ? R.string.ok : R.string.edit);
    }

    @Override
    public void setLoading(boolean loading) {
        // Doesn't touch the progress view: true calls BaseFragment's requestActivityUpdate and
        // false calls requestActivityRefresh.
        if (loading) {
            requestActivityUpdate();
        } else {
            requestActivityRefresh();
        }
    }

    @Override
    public void showAlarms(List<Alarm> list, int gesture, boolean editable) {
        this.emptyText.setVisibility(View.GONE);
        this.alarmList.setVisibility(View.VISIBLE);
        this.editText.setVisibility(View.VISIBLE);
        // The adapter copies the list, so later changes to the caller's list show only after the
        // next call.
        this.adapter.setAlarms(list, editable);
    }

    @Override
    public void showEmpty() {
        // Clears the adapter and turns edit mode off, so old rows and delete icons don't come back
        // when the list is shown again.
        this.adapter.setAlarms(new ArrayList<Alarm>(), false);
        this.alarmList.setVisibility(View.GONE);
        this.editText.setVisibility(View.GONE);
        this.emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlarmSet(List<Alarm> alarms, Alarm alarm) {
        // The list is copied into a new ArrayList before it is handed on, and the device id is
        // read from the presenter at this moment.
        AlarmSetActivity.start(this, this.presenter.getDeviceId(), new ArrayList<Alarm>(alarms), alarm, REQUEST_SET_ALARM);
    }

    @Override
    public void close() {
        // The result is set before finish so that the calling screen receives RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Minute of the day as the clock shows it, e.g. 450 is "07:30".
     */
    public static String formatTime(int alarmMinute) {
        // Splits by 60: 1305 gives 21 and 45, shown as "21:45". Locale.US keeps the digits ASCII
        // whatever the device locale. Nothing wraps at 1440, so larger values show hours past 23.
        return String.format(Locale.US, "%02d:%02d", alarmMinute / 60, alarmMinute % 60);
    }

    /**
     * Keeps its own copy of the alarms plus the edit flag; setAlarms replaces both and redraws
     * every row.
     */
    public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> {
        public List<Alarm> alarms = new ArrayList<>();
        public boolean editable;

        public void setAlarms(List<Alarm> alarms, boolean editable) {
            this.alarms = new ArrayList<>(alarms);
            this.editable = editable;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_alarm, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Alarm alarm = this.alarms.get(position);
            holder.time.setText(formatTime(alarm.getAlarmMinute()));
            holder.title.setText(alarm.getAlarmTitle());
            // The old listener is removed before setChecked. Otherwise a recycled row would send
            // the previous alarm's toggle to the presenter while being bound to a new alarm.
            holder.active.setOnCheckedChangeListener(null);
            holder.active.setChecked(alarm.isActive());
            holder.active.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    presenter.onAlarmToggled(alarm, isChecked);
                }
            });
            // Shown only in edit mode; the click listener is set either way, but a GONE view gets
            // no clicks.
            holder.delete.setVisibility(this.editable ? View.VISIBLE : View.GONE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onDeleteAlarm(alarm);
                }
            });
            // A tap on the row itself reports the alarm that is bound to it now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onAlarmClicked(alarm);
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.alarms.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView time;
            public final TextView title;
            public final SwitchCompat active;
            public final ImageView delete;

            public ViewHolder(View itemView) {
                super(itemView);
                // Looked up once per holder and reused each time the row is bound again.
                this.time = (TextView) itemView.findViewById(R.id.tv_alarm_time);
                this.title = (TextView) itemView.findViewById(R.id.tv_alarm_title);
                this.active = (SwitchCompat) itemView.findViewById(R.id.sc_alarm_active);
                this.delete = (ImageView) itemView.findViewById(R.id.iv_alarm_delete);
            }
        }
    }
}
