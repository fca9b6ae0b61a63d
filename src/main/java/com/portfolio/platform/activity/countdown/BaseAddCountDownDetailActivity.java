package com.portfolio.platform.activity.countdown;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.emporioarmani.connected.R;
import com.solrerio.AnalyticsTracker;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.BluetoothUtils2;
import com.solrerio.CountDownEnableEvent;
import com.solrerio.CountDownManager;
import com.solrerio.DateHelper2;
import com.solrerio.NotificationPrefs;
import com.solrerio.OtaEventHandler;
import com.solrerio.ResourceHelper;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;
import com.solrerio.wearables.fsl.countdown.CountDownType;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Form for creating a countdown or editing an existing one. The end moment lives in calendar, and
 * the watch is told about it before anything is saved where the device family requires that.
 */
public class BaseAddCountDownDetailActivity extends BaseConnectedActivity implements View.OnClickListener {
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("h:mm aa");
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy");
    public Button btStartCountDown;
    public CountDown countDown;
    public int countDownModel;
    public String countDownName;
    public TextView etName;
    public EditText etNote;
    public boolean isEditMode = false;
    public boolean isHybridWatch = false;
    public ImageButton btnClose;
    public ImageView ivClear;
    public LinearLayout lnTrackOnWatch;
    public SwitchCompat scTrackOnWatch;
    public TextView tvCancel;
    public TextView tvDate;
    public TextView tvSave;
    public TextView tvTime;
    public TextView tvTitle;
    public boolean isDateTimeChanged = false;
    public long startedAtMillis = 0L;
    public long elapsedMillis = 0L;
    public Calendar calendar = Calendar.getInstance();
    /**
     * Both picker listeners write into calendar, and validateInput then re-checks that the end
     * time still lies in the future.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener();
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetListener();

    class NameFocusChangeListener implements View.OnFocusChangeListener {
        NameFocusChangeListener() {
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                BaseAddCountDownDetailActivity.this.ivClear.setVisibility(View.VISIBLE);
                BaseAddCountDownDetailActivity.this.etName.setBackgroundResource(R.color.transparent);
                BaseAddCountDownDetailActivity.this.setKeyboardVisible(BaseAddCountDownDetailActivity.this.etName, true);
                return;
            }
            BaseAddCountDownDetailActivity.this.ivClear.setVisibility(View.INVISIBLE);
            BaseAddCountDownDetailActivity.this.etName.setBackgroundResource(R.drawable.border_title_dot);
            BaseAddCountDownDetailActivity.this.setKeyboardVisible(BaseAddCountDownDetailActivity.this.etName, false);
        }
    }

    class DateSetListener implements DatePickerDialog.OnDateSetListener {
        DateSetListener() {
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            // Calendar field constants: 1 is YEAR, 2 is MONTH (zero based, as the picker supplies
            // it), 5 is DAY_OF_MONTH.
            BaseAddCountDownDetailActivity.this.calendar.set(1, year);
            BaseAddCountDownDetailActivity.this.calendar.set(2, monthOfYear);
            BaseAddCountDownDetailActivity.this.calendar.set(5, dayOfMonth);
            BaseAddCountDownDetailActivity.this.tvDate.setText(DateHelper2.formatDate(BaseAddCountDownDetailActivity.this.calendar.getTime()).toLowerCase());
            BaseAddCountDownDetailActivity.this.isDateTimeChanged = true;
            BaseAddCountDownDetailActivity.this.setKeyboardVisible(BaseAddCountDownDetailActivity.this.etName, false);
            BaseAddCountDownDetailActivity.this.validateInput();
        }
    }

    class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
        TimeSetListener() {
        }

        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            // 11 is HOUR_OF_DAY (0 to 23) and 12 is MINUTE.
            BaseAddCountDownDetailActivity.this.calendar.set(11, hour);
            BaseAddCountDownDetailActivity.this.calendar.set(12, minute);
            BaseAddCountDownDetailActivity.this.tvTime.setText(DateHelper2.formatTime(BaseAddCountDownDetailActivity.this.calendar.getTime()).toLowerCase());
            BaseAddCountDownDetailActivity.this.setKeyboardVisible(BaseAddCountDownDetailActivity.this.etName, false);
            BaseAddCountDownDetailActivity.this.validateInput();
            // Once the user picks a time, onResume stops overwriting the date and time labels.
            BaseAddCountDownDetailActivity.this.isDateTimeChanged = true;
        }
    }

    class CloseClickListener implements View.OnClickListener {
        CloseClickListener() {
        }

        @Override
        public void onClick(View view) {
            BaseAddCountDownDetailActivity.this.onBackPressed();
        }
    }

    class CancelClickListener implements View.OnClickListener {
        CancelClickListener() {
        }

        @Override
        public void onClick(View view) {
            BaseAddCountDownDetailActivity.this.onBackPressed();
        }
    }

    class ClearClickListener implements View.OnClickListener {
        ClearClickListener() {
        }

        @Override
        public void onClick(View view) {
            BaseAddCountDownDetailActivity.this.etName.setText("");
        }
    }

    class NameTextWatcher implements TextWatcher {
        NameTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The third count is the length of the new text inserted, so the cursor is hidden only
            // when an edit inserted nothing, such as a deletion or clear.
            if (count == 0) {
                BaseAddCountDownDetailActivity.this.etName.setCursorVisible(false);
            } else {
                BaseAddCountDownDetailActivity.this.etName.setCursorVisible(true);
            }
            BaseAddCountDownDetailActivity.this.validateInput();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    // Enables the start and save actions only for a named countdown that ends in the future.
    public final Boolean validateInput() {
        long endTime = this.calendar.getTimeInMillis();
        long now = Calendar.getInstance().getTimeInMillis();
        int nameLength = this.etName.getText().toString().length();
        if (nameLength == 0) {
            this.btStartCountDown.setAlpha(0.7F);
            this.btStartCountDown.setEnabled(false);
            this.tvSave.setAlpha(0.7F);
            this.tvSave.setEnabled(false);
            return false;
        }
        // An end time equal to now is rejected too, so the countdown must end strictly in the
        // future.
        if (endTime <= now) {
            MFLogger.e(logTag, "Error INPUT VALUE");
            this.btStartCountDown.setAlpha(0.7F);
            this.btStartCountDown.setEnabled(false);
            this.tvSave.setAlpha(0.7F);
            this.tvSave.setEnabled(false);
            return false;
        }
        this.btStartCountDown.setEnabled(true);
        this.btStartCountDown.setAlpha(1.0F);
        this.tvSave.setAlpha(1.0F);
        this.tvSave.setEnabled(true);
        return true;
    }

    public void setupNameInput() {
        this.etName.setOnFocusChangeListener(new NameFocusChangeListener());
        this.etName.addTextChangedListener(new NameTextWatcher());
        this.etName.requestFocus();
    }

    /**
     * An edited countdown keeps its saved name and a preset brings its own; a countdown of model 4
     * is named in the form.
     */
    public void onCountDownModelSet(int model) {
        if (this.isEditMode) {
            this.countDownName = this.countDown.getName();
        } else if (model != 4) {
            this.countDownName = CountDownManager.getCountDownModelName(model, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate. Without them there is nothing to edit or create,
        // so the screen finishes, although view setup below still runs.
        Bundle bundle = getIntent().getExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_count_down_detail);
        if (bundle == null) {
            finish();
        } else {
            this.isEditMode = bundle.getBoolean("COUNT_DOWN_EDIT");
            if (this.isEditMode) {
                String clientId = bundle.getString("COUNT_DOWN_URI", "");
                // finish() does not stop execution, so the lookup below still runs with the empty
                // id and relies on the null check after it.
                if (TextUtils.isEmpty(clientId)) {
                    finish();
                }
                this.countDown = AppDataProvider.getInstance().getCountDownProvider().getCountDownByClientId(clientId);
                if (this.countDown == null) {
                    finish();
                    return;
                }
                this.countDownModel = CountDownManager.getCountDownModel(this.countDown.getName(), (Context) this);
                this.calendar.setTimeInMillis(this.countDown.getEndedAt());
            } else {
                // Model 4 is the free-form case: the name is typed in, the clear icon shows, and
                // name input is set up in initViews.
                this.countDownModel = bundle.getInt("COUNT_DOWN_MODEL", 4);
                this.calendar.setTime(new Date());
            }
        }
        // Evaluated even after finish() so initViews can run with a consistent state.
        this.isHybridWatch = FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(PortfolioApp.getInstance().getActiveDeviceSerial());
        initViews(this.countDownModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        MFLogger.d(logTag, "Inside " + logTag + ".onResume");
        if (!this.isDateTimeChanged) {
            updateDateTimeText();
        }
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_add_count_down_detail));
        AnalyticsTracker.getInstance(this).trackEvent("Counddown_Create_Detail");
    }

    public void updateDateTimeText() {
        this.tvDate.setText(DATE_FORMAT.format(this.calendar.getTime()).toLowerCase());
        this.tvTime.setText(TIME_FORMAT.format(this.calendar.getTime()).toLowerCase());
        // In create mode the labels always show the current moment, not calendar, until the user
        // picks a value.
        if (!this.isEditMode) {
            this.tvDate.setText(DATE_FORMAT.format(new Date()).toLowerCase());
            this.tvTime.setText(TIME_FORMAT.format(new Date()).toLowerCase());
        }
    }

    public final void initViews(int countDownModel) {
        setupActionBar(true, getResources().getColor(R.color.actionbar_color_background), getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
        ImageView ivIcon = (ImageView) findViewById(R.id.iv_icon);
        TextView tvCountDownDescription = (TextView) findViewById(R.id.tv_count_down_description);
        this.etName = (EditText) findViewById(R.id.et_count_down_name);
        this.tvDate = (TextView) findViewById(R.id.tv_date);
        this.tvTime = (TextView) findViewById(R.id.tv_time);
        this.tvDate.setOnClickListener(this);
        this.tvTime.setOnClickListener(this);
        this.ivClear = (ImageView) findViewById(R.id.iv_clear);
        this.tvCancel = (TextView) findViewById(R.id.tv_cancel);
        this.tvSave = (TextView) findViewById(R.id.tv_save);
        this.btnClose = (ImageButton) findViewById(R.id.btn_close);
        this.etNote = (EditText) findViewById(R.id.et_add_note);
        this.btStartCountDown = (Button) findViewById(R.id.bt_start_count_down);
        this.scTrackOnWatch = (SwitchCompat) findViewById(R.id.sc_track_on_watch);
        this.lnTrackOnWatch = (LinearLayout) findViewById(R.id.ln_track_on_watch);
        this.tvTitle = (TextView) findViewById(com.facebook.R.id.title);
        // Edit mode swaps the close button for cancel and save, and hides the start button further
        // down.
        if (this.isEditMode) {
            if (this.tvTitle != null) {
                this.tvTitle.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_edit_count_down));
            }
            this.btnClose.setVisibility(View.GONE);
            this.tvCancel.setVisibility(View.VISIBLE);
            this.tvSave.setVisibility(View.VISIBLE);
        } else {
            this.btnClose.setVisibility(View.VISIBLE);
            this.tvCancel.setVisibility(View.GONE);
            this.tvSave.setVisibility(View.INVISIBLE);
        }
        // Only the SAM family offers the track-on-watch switch; it defaults to on for new
        // countdowns.
        switch (PortfolioApp.getInstance().getDeviceFamily()) {
            case DEVICE_FAMILY_SAM:
                this.lnTrackOnWatch.setVisibility(View.VISIBLE);
                if (this.isEditMode && this.countDown != null) {
                    this.scTrackOnWatch.setChecked(CountDownManager.isTrackedOnWatch(this.countDown.getUri()));
                    break;
                }
                this.scTrackOnWatch.setChecked(true);
                break;
            default:
                this.lnTrackOnWatch.setVisibility(View.GONE);
                break;
        }
        this.btnClose.setOnClickListener(new CloseClickListener());
        this.tvCancel.setOnClickListener(new CancelClickListener());
        this.tvSave.setOnClickListener(this);
        findViewById(R.id.iv_expand).setOnClickListener(this);
        findViewById(R.id.bt_start_count_down).setOnClickListener(this);
        onCountDownModelSet(countDownModel);
        if (countDownModel != 4) {
            this.ivClear.setVisibility(View.INVISIBLE);
        } else {
            this.ivClear.setVisibility(View.VISIBLE);
        }
        if (this.isEditMode) {
            findViewById(R.id.ll_edit).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_start_count_down).setVisibility(View.GONE);
            findViewById(R.id.tv_end_countdown).setOnClickListener(this);
            this.etName.setEnabled(false);
            setKeyboardVisible(this.etName, false);
            this.ivClear.setVisibility(View.INVISIBLE);
            // Edit mode assumes countDown is non-null, which onCreate ensures before reaching here
            // in that mode.
            this.etName.setText(this.countDown.getName());
            if (this.countDown.getNote() != null) {
                this.etNote.setText(this.countDown.getNote());
            }
        } else {
            findViewById(R.id.ll_edit).setVisibility(View.GONE);
            findViewById(R.id.bt_start_count_down).setVisibility(View.VISIBLE);
            if (countDownModel == 4) {
                setupNameInput();
                this.etName.setText("");
            } else {
                this.etName.setText(this.countDownName);
            }
        }
        this.ivClear.setOnClickListener(new ClearClickListener());
        updateDateTimeText();
        validateInput();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setKeyboardVisible(this.etNote, false);
        setKeyboardVisible(this.etName, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_start_count_down:
                startCountDown();
                return;
            case R.id.tv_date:
                // Ids 0 and 1 map to the date and time pickers in onCreateDialog.
                showDialog(0);
                return;
            case R.id.tv_end_countdown:
                deleteCountDown();
                return;
            case R.id.tv_save:
                saveCountDown();
                return;
            case R.id.tv_time:
                showDialog(1);
                return;
            default:
                return;
        }
    }

    /**
     * Reply from the watch after startCountDown or cancelCountDown; the countdown is persisted
     * only on success.
     */
    @OtaEventHandler
    public void onSetCountDownEnable(CountDownEnableEvent countDownEnableEvent) {
        dismissLoadingDialog();
        // Time spent waiting for the watch; startedAtMillis is set only on the create path in
        // startCountDown.
        this.elapsedMillis = System.currentTimeMillis() - this.startedAtMillis;
        MFLogger.d(logTag, "Inside: " + logTag + ".onSetCountDownEnable, isSuccess = " + countDownEnableEvent.isSuccess());
        if (countDownEnableEvent.isSuccess()) {
            long updatedAt;
            // 13 is SECOND; zeroing it makes the end time fall on a whole minute.
            this.calendar.set(13, 0);
            long endedAt = this.calendar.getTimeInMillis();
            long now = Calendar.getInstance().getTimeInMillis();
            if (this.isEditMode) {
                this.countDown.setEndedAt(this.calendar.getTimeInMillis());
                this.countDown.setName(this.etName.getText().toString());
                this.countDown.setNote(this.etNote.getText().toString());
                CountDownManager.updateCountDown(this.countDown);
                CountDownManager.setTrackedOnWatch(this.countDown.getUri(), this.scTrackOnWatch.isChecked());
            } else {
                // Backdates updatedAt to when the request was sent. For example, now 10,000 and an
                // elapsed 1,500 give 8,500.
                updatedAt = now - this.elapsedMillis;
                this.elapsedMillis = 0;
                CountDown newCountDown = createCountDown(updatedAt, endedAt);
                persistCountDown(newCountDown);
                CountDownManager.setTrackedOnWatch(newCountDown.getUri(), this.scTrackOnWatch.isChecked());
            }
            finishWithResult();
            return;
        }
        ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_DEVICE_PAIRING_CONNECT);
    }

    public final CountDown createCountDown(long currentTime, long endTime) {
        CountDownType type;
        // The type is derived by comparing the name to localized preset strings, so a custom name
        // equal to a preset gets that preset's type.
        if (this.countDownName.equals(ResourceHelper.getString((Context) this, R.string.activity_add_count_down_birthday_girl))) {
            type = CountDownType.BIRTHDAY;
        } else if (this.countDownName.equals(ResourceHelper.getString((Context) this, R.string.activity_add_count_down_festival))) {
            type = CountDownType.FESTIVAL;
        } else if (this.countDownName.equals(ResourceHelper.getString((Context) this, R.string.activity_add_count_down_vacation))) {
            type = CountDownType.VACATION;
        } else if (this.countDownName.equals(ResourceHelper.getString((Context) this, R.string.activity_add_count_down_wedding_bell))) {
            type = CountDownType.WEDDING;
        } else {
            type = CountDownType.CUSTOM;
        }
        CountDown countDownModel = new CountDown(this.countDownName, type, PortfolioApp.getInstance().getActiveDeviceSerial(), "", endTime, CountDownStatus.ACTIVE, this.etNote.getText().toString());
        try {
            // updatedAt is 0 when no countdown is active yet, otherwise the supplied time. A DAO
            // failure is only logged, which leaves the default updatedAt in place.
            if (AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown() == null) {
                countDownModel.setUpdatedAt(0);
            } else {
                countDownModel.setUpdatedAt(currentTime);
            }
        } catch (Exception e) {
            MFLogger.d(logTag, e.toString());
        }
        return countDownModel;
    }

    public final void persistCountDown(CountDown countDown) {
        MFLogger.d(logTag, "info countdown: " + countDown.getCreatedAt() + "-" + countDown.getEndedAt() + "-" + countDown.getUpdatedAt());
        // Resets the celebration flag so a newly saved countdown can trigger it again.
        SharedPreferencesHelper.getInstance().putBoolean("CHECK_CELEBRATION_COUNTDOWN", false);
        CountDownManager.updateCountDown(countDown);
    }

    public final void startCountDown() {
        Boolean isSetCountDown = null;
        this.calendar.set(13, 0);
        long endTime = this.calendar.getTimeInMillis();
        long startTime = Calendar.getInstance().getTimeInMillis();
        Boolean isValid = validateInput();
        CountDown countDown;
        if (!isValid.booleanValue()) {
            MFLogger.e(logTag, "Inside " + logTag + ".startCountDown - Error INPUT VALUE");
            finish();
            return;
        }
        this.countDownName = this.etName.getText().toString();
        // This fallback name is unreachable in practice, since validateInput already rejects an
        // empty name.
        if (this.countDownName.length() == 0) {
            this.countDownName = ResourceHelper.getString((Context) this, R.string.event_name);
        }
        // A countdown with the same name and end time is created only if none exists or it was
        // removed; otherwise the screen just closes.
        CountDown lastCountDown = AppDataProvider.getInstance().getCountDownProvider().getCountDown(this.countDownName, endTime);
        if (lastCountDown == null || lastCountDown.getStatus() == CountDownStatus.REMOVED) {
            try {
                countDown = createCountDown(startTime, endTime);
                // Non-slim devices with tracking off are saved locally straight away. In every
                // other case the watch is contacted first and saving waits for
                // onSetCountDownEnable.
                if (!FossilDeviceSerialPatternUtil.isSamSlimDevice(PortfolioApp.getInstance().getActiveDeviceSerial()) && !this.scTrackOnWatch.isChecked()) {
                    persistCountDown(countDown);
                    finishWithResult();
                    isSetCountDown = Boolean.valueOf(false);
                } else if (BluetoothUtils2.isBluetoothEnabled()) {
                    this.startedAtMillis = System.currentTimeMillis();
                    CountDownManager.startCountDown(countDown);
                    isSetCountDown = Boolean.valueOf(true);
                } else {
                    ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                    return;
                }
            } catch (Exception e) {
                MFLogger.d(logTag, e.toString());
            }
            // isSetCountDown stays null if an exception was thrown, and then the screen stays open
            // with no dialog.
            if (isSetCountDown != null) {
                if (isSetCountDown.booleanValue()) {
                    showLoadingDialogNotCancelable();
                } else {
                    finish();
                }
            }
            return;
        }
        finish();
    }

    public final void finishWithResult() {
        // RESULT_OK is returned only for a new countdown on a hybrid watch whose prompt has not
        // yet been shown.
        if (NotificationPrefs.isCountDownPromptShown(this) || this.isEditMode || !this.isHybridWatch) {
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void setKeyboardVisible(View view, boolean visible) {
        if (visible) {
            ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (this.isEditMode) {
            getMenuInflater().inflate(R.menu.menu_detail, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (this.isEditMode) {
            switch (item.getItemId()) {
                case R.id.action_save:
                    saveCountDown();
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                return new DatePickerDialog(this, this.dateSetListener, this.calendar.get(1), this.calendar.get(2), this.calendar.get(5));
            case 1:
                // The false argument gives the 12-hour picker, matching TIME_FORMAT.
                return new TimePickerDialog(this, this.timeSetListener, this.calendar.get(11), this.calendar.get(12), false);
            default:
                return null;
        }
    }

    public final void saveCountDown() {
        MFLogger.d(logTag, "Inside " + logTag + ".editCountDown - endDate=" + this.calendar.getTime());
        long endTime = this.calendar.getTimeInMillis();
        long startTime = Calendar.getInstance().getTimeInMillis();
        if (TextUtils.isEmpty(this.countDownName)) {
            MFLogger.e(logTag, ".editCountdown - Error INPUT VALUE");
            return;
        } else if (endTime <= startTime) {
            finish();
            return;
        } else {
            this.countDown.setEndedAt(this.calendar.getTimeInMillis());
            this.countDown.setName(this.etName.getText().toString());
            this.countDown.setNote(this.etNote.getText().toString());
            // SAM and the slim or mini families go through the watch and are saved in
            // onSetCountDownEnable. RMM saves locally at once. Other families do nothing.
            switch (PortfolioApp.getInstance().getDeviceFamily()) {
                case DEVICE_FAMILY_SAM:
                    if (BluetoothUtils2.isBluetoothEnabled()) {
                        if (this.scTrackOnWatch.isChecked()) {
                            CountDownManager.startCountDown(this.countDown);
                        } else {
                            CountDownManager.cancelCountDown();
                        }
                        showLoadingDialogNotCancelable();
                        return;
                    }
                    ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                    return;
                case DEVICE_FAMILY_SAM_SLIM:
                case DEVICE_FAMILY_SAM_MINI:
                    if (BluetoothUtils2.isBluetoothEnabled()) {
                        CountDownManager.startCountDown(this.countDown);
                        showLoadingDialogNotCancelable();
                        return;
                    }
                    ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                    return;
                case DEVICE_FAMILY_RMM:
                    CountDownManager.updateCountDown(this.countDown);
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    public final void deleteCountDown() {
        if (this.countDown != null) {
            ConfirmDeleteCountDownActivity.start(this, this.countDown.getUri());
            finish();
        }
    }

    /**
     * Opens AddCountDownDetailActivity to add a countdown of the chosen model, for request 1000,
     * which BaseCountDownActivity answers with the countdown onboarding.
     */
    public static void startAdd(Activity activity, int countDownModel) {
        Intent intent = new Intent(activity, AddCountDownDetailActivity.class);
        intent.putExtra("COUNT_DOWN_EDIT", false);
        intent.putExtra("COUNT_DOWN_MODEL", countDownModel);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Targets the AddCountDownDetailActivity subclass. NEW_TASK lets the call start from a context
     * that is not an activity.
     */
    public static void startEdit(Context context, String tag) {
        Intent intent = new Intent(context, AddCountDownDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("COUNT_DOWN_URI", tag);
        intent.putExtra("COUNT_DOWN_EDIT", true);
        context.startActivity(intent);
    }
}
