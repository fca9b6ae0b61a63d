package com.solrerio;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProvider;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProviderImpl;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.WrapperGoalTrackingEvent;
import com.portfolio.platform.service.BackendGoalTrackingService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class GoalTrackingHelper {
    public static final String logTag = "l42";

    public static String getLogTag() {
        return logTag;
    }

    /**
     * The goal is saved first so that it has a database id. The phase is only created when that id
     * is positive, and true is returned only when both rows got ids.
     */
    public static boolean startGoalPhase(GoalTracking goalTracking, long startDate) {
        AppDataProvider.getInstance().getGoalTrackingProvider().saveGoalTracking(goalTracking);
        // The flags are cleared only for ACTIVE goals, so starting a phase on an inactive goal
        // leaves any pending celebration alone.
        clearCelebrationFlags(goalTracking);
        boolean isSaved = false;
        if (goalTracking.getId() > 0) {
            GoalPhase goalPhase = new GoalPhase();
            goalPhase.setStartDate(startDate);
            goalPhase.setStartDay(DateHelper2.formatDay(startDate));
            goalPhase.setGoalTracking(goalTracking);
            AppDataProvider.getInstance().getGoalTrackingProvider().saveGoalPhase(goalPhase);
            if (goalPhase.getId() > 0) {
                isSaved = true;
            }
        }
        return isSaved;
    }

    /**
     * DAILY goals give their period in days. Any other frequency gives it in weeks, so the unit of
     * the result depends on the frequency.
     */
    public static int getFrequencyDays(GoalTracking goalTracking) {
        int days;
        if (goalTracking.getFrequency() == Frequency.DAILY) {
            days = getPeriodDays(goalTracking);
        } else {
            days = getPeriodInWeeks(goalTracking);
        }
        return days;
    }


    /**
     * A MONTH period counts as 30 days, so a period value of 2 months gives 60 days.
     */
    public static int getPeriodDays(GoalTracking goalTracking) {
        int days;
        if (goalTracking.getPeriodType() == PeriodType.DAY) {
            days = goalTracking.getPeriodValue();
        } else if (goalTracking.getPeriodType() == PeriodType.WEEK) {
            days = 7 * goalTracking.getPeriodValue();
        } else {
            days = 30 * goalTracking.getPeriodValue();
        }
        return days;
    }
    
    /**
     * Any type other than WEEK counts as 4 weeks per unit. A 3 month period therefore gives 12
     * weeks.
     */
    public static int getPeriodInWeeks(GoalTracking goalTracking) {
        int weeks = 0;
        if (goalTracking.getPeriodType() == PeriodType.WEEK) {
            weeks = goalTracking.getPeriodValue();
        } else {
            weeks = 4 * goalTracking.getPeriodValue();
        }
        return weeks;
    }

    public static void reactivateGoalTracking(GoalTracking goalTracking) {
        restartGoalTracking(goalTracking);
    }

    /**
     * Restarting reopens the first stored phase by clearing its end, and resets the period to
     * UNKNOWN/0. With a period value of 0, getPeriodEndDate returns null, which makes the goal
     * open-ended. Nothing happens when no phase is found.
     */
    public static void restartGoalTracking(GoalTracking goalTracking) {
        GoalTrackingProvider goalTrackingProvider = AppDataProvider.getInstance().getGoalTrackingProvider();
        GoalPhase firstGoalPhase = getFirstGoalPhase(goalTracking.getId());
        if (firstGoalPhase != null) {
            firstGoalPhase.setEndDate(0);
            firstGoalPhase.setEndDay("");
            goalTrackingProvider.saveGoalPhase(firstGoalPhase);

            goalTracking.setPeriodType(PeriodType.UNKNOWN);
            goalTracking.setPeriodValue(0);
            goalTracking.setStatus(GoalStatus.ACTIVE);
            goalTrackingProvider.saveGoalTracking(goalTracking);
            
            // The backend receives the freshly reloaded phase list, so it sees the reopened phase.
            BackendGoalTrackingService.startUpdate(PortfolioApp.getInstance(), goalTracking, goalTrackingProvider.getGoalPhases(goalTracking.getId()));

        }
    }

    public static List<GoalTrackingEvent> getGoalTrackingEventsByTimes(List<Long> timesList) {
        GoalTrackingProvider goalTrackingProvider = AppDataProvider.getInstance().getGoalTrackingProvider();
        return goalTrackingProvider.getGoalTrackingEventByTrackingTimes(timesList);
    }

    /**
     * The save runs on an AsyncTask. The callback fires on the main thread after the save finishes
     * and may be null.
     */
    public static void saveManualGoalTrackingEvent(GoalTrackingEvent event, String goalTrackingUri, final CompletionCallback callback) {
        new AsyncTask<GoalTrackingEvent, Void, GoalTrackingEvent>() {
            @Override
            public GoalTrackingEvent doInBackground(GoalTrackingEvent... events) {
                final GoalTrackingEvent event = events[0];
                final String logTag = getLogTag();
                MFLogger.d(logTag, "Inside " + logTag + ".saveManuallyGoalTrackingEventAsync - goal="
                        + event.getGoalTracking().getId() + ", uri=" + event.getGoalTracking().getUri() + ", count=" + event.getCounter());
                // save the event to the local database
                GoalTrackingProvider goalTrackingProvider = AppDataProvider.getInstance().getGoalTrackingProvider();
                MFLogger.d(logTag, "Saving goal event to goal=" + event.getGoalTracking().getName() + ", tracked at=" + event.getTrackedAt());
                goalTrackingProvider.saveGoalTrackingEvent(event);
                // The event is only pushed to the backend once the goal has a server id. Otherwise
                // it stays local.
                if (!TextUtils.isEmpty(event.getGoalTracking().getServerId())) {
                    BackendGoalTrackingService.startAddEvent(PortfolioApp.getInstance().getApplicationContext(), event);
                }
                // Inactive goals keep a stored summary. Adding an event to one recomputes that
                // summary so it includes the new count.
                if (event.getGoalTracking().getStatus() == GoalStatus.INACTIVE) {
                    goalTrackingProvider.saveGoalTrackingSummary(getGoalTrackingSummary(event.getGoalTracking()));
                }
                return event;

            }

            @Override
            public void onPostExecute(GoalTrackingEvent event) {
                super.onPostExecute(event);
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }.execute(event);
    }

    /**
     * This reads the phase picked by getLatestGoalPhase, which is null when the goal has no
     * phases, and getStartDate is then called on it.
     */
    public static Date getGoalStartDate(long goalTrackingId) {
        GoalPhase goalPhase = getLatestGoalPhase(goalTrackingId);
        Calendar startDate = Calendar.getInstance(Locale.US);
        startDate.setTime(new Date(goalPhase.getStartDate()));
        return startDate.getTime();
    }

    /**
     * A period value of 0 means the goal has no fixed end, and null is returned.
     */
    public static Date getPeriodEndDate(GoalTracking goalTracking) {
        if (goalTracking != null && goalTracking.getPeriodValue() == 0) {
            return null;
        }
        GoalPhase goalPhase = getLatestGoalPhase(goalTracking.getId());
        Calendar endDate = Calendar.getInstance(Locale.US);
        endDate.setTime(new Date(goalPhase.getStartDate()));
        // For WEEKLY, the date snaps to the first day of its week and moves 6 days to that week's
        // last day, then adds (weeks - 1) more weeks. With 2 weeks, the end falls 13 days after
        // the week start.
        if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            endDate.set(Calendar.DAY_OF_WEEK, endDate.getFirstDayOfWeek());
            endDate.add(Calendar.DATE, 6);
            endDate.add(Calendar.DATE, (getFrequencyDays(goalTracking) - 1) * 7);
        }
        // For DAILY, the start day counts as day one, so a 3 day period ends 2 days after the
        // start. Any type other than DAY counts as 7 days per unit.
        if (goalTracking.getFrequency() == Frequency.DAILY) {
            int toAdd;
            if (goalTracking.getPeriodType() == PeriodType.DAY) {
                toAdd = goalTracking.getPeriodValue();
            } else {
                toAdd = 7 * goalTracking.getPeriodValue();
            }
            toAdd--;
            endDate.add(Calendar.DAY_OF_YEAR, toAdd);
        }
        return endDate.getTime();
    }

    // Returns the phase with the earliest start date
    public static GoalPhase getLatestGoalPhase(long goalTrackingId) {
        GoalPhase latestGoalPhase = null;
        List<GoalPhase> goalPhaseList = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(goalTrackingId);
        for (GoalPhase goalPhase : goalPhaseList) {
            if (latestGoalPhase == null || goalPhase.getStartDate() < latestGoalPhase.getStartDate()) {
                latestGoalPhase = goalPhase;
            }
        }
        return latestGoalPhase;
    }

    /**
     * An empty list is returned when no goal matches the uri.
     */
    public static List<GoalPhase> getGoalPhasesByUri(String goalTrackingUri) {
        List<GoalPhase> goalPhases = new ArrayList<>();
        GoalTrackingProvider goalTrackingProvider = AppDataProvider.getInstance().getGoalTrackingProvider();
        GoalTracking goalTracking = goalTrackingProvider.getGoalTracking(goalTrackingUri);
        if (goalTracking != null) {
            goalPhases = goalTrackingProvider.getGoalPhases(goalTracking.getId());
        }
        return goalPhases;
    }

    // Counts the days of the given date's month that lie within the goal's period
    public static int countGoalDaysInMonth(GoalTracking goalTracking, Date date) {
        // The window runs from the first to the last day of the date's month. It is then narrowed
        // to start no earlier than the goal start and to end no later than the period end, when
        // there is one.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(date);
        DateHelper2.resetToStartOfDay(startCalendar);
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(date);
        DateHelper2.setToEndOfDay(endCalendar);
        endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        Date goalStartDate = GoalTrackingHelper.getGoalStartDate(goalTracking.getId());
        Date endDate = GoalTrackingHelper.getPeriodEndDate(goalTracking);
        Date startDate = startCalendar.getTime();
        Date endDate2 = endCalendar.getTime();
        goalStartDate = DateHelper2.getLaterDate(goalStartDate, startDate);
        Date endLimit = endDate != null ? DateHelper2.getEarlierDate(endDate2, endDate) : endDate2;
        return DateHelper2.getTimeDifference(0, goalStartDate.getTime(), endLimit.getTime());
    }

    /**
     * This always takes element 0 of the stored list. An empty list gives null.
     */
    public static GoalPhase getFirstGoalPhase(long goalTrackingId) {
        List<GoalPhase> goalPhases = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(goalTrackingId);
        return goalPhases.isEmpty() ? null : goalPhases.get(0);
    }

    public static void disposeGoalTracking(String goalTrackingUri) {
        if (TextUtils.isEmpty(goalTrackingUri)) {
            return;
        }
        AppDataProvider.getInstance().getGoalTrackingProvider().disposeGoalTrackingFromDB(goalTrackingUri);
    }


    /**
     * Day keys are compared as integers. DAILY asks for a single day. WEEKLY asks for Sunday
     * through Saturday of the date's week in the US calendar. Any other frequency queries the
     * range 0..0.
     */
    public static SparseArray<List<GoalTrackingEvent>> getGoalTrackingEventsForDate(GoalTracking goalTracking, Date date) {
        int startDate = 0;
        int endDate = 0;
        if (goalTracking.getFrequency() == Frequency.DAILY) {
            startDate = Integer.parseInt(DateHelper2.formatDayKey(date));
            endDate = startDate;
        } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            Calendar calendar = Calendar.getInstance(Locale.US);
            calendar.setTime(date);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            startDate = Integer.parseInt(DateHelper2.formatDayKey(calendar.getTime()));
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            endDate = Integer.parseInt(DateHelper2.formatDayKey(calendar.getTime()));
        }
        GoalTrackingProvider goalTrackingProvider = AppDataProvider.getInstance().getGoalTrackingProvider();
        return goalTrackingProvider.getGoalTrackingEvent(startDate, endDate, goalTracking.getId());
    }

    public static void finishGoalTracking(final GoalTracking goalTracking, final CompletionCallback callback) {
        GoalTrackingProvider goalTrackingProvider = AppDataProvider.getInstance().getGoalTrackingProvider();
        final List<GoalPhase> goalPhases = goalTrackingProvider.getGoalPhases(goalTracking.getId());
        endGoalTracking(goalTracking, goalPhases, callback);
    }

    /**
     * Element 0 of the list is the phase that gets closed. Its end is set one minute before now.
     */
    public static void endGoalTracking(GoalTracking goalTracking, final List<GoalPhase> goalPhases, final CompletionCallback callback) {
        final String logTag = getLogTag();
        if (!goalPhases.isEmpty()) {
            long endDate = System.currentTimeMillis() - 60000;
            GoalPhase lastGoalPhase = goalPhases.get(0);
            lastGoalPhase.setEndDate(endDate);
            lastGoalPhase.setEndDay(DateHelper2.formatDay(endDate));
            AppDataProvider.getInstance().getGoalTrackingProvider().saveGoalPhase(lastGoalPhase);
        }
        // The goal is reloaded by id before being marked INACTIVE, so the save writes the stored
        // fields rather than the caller's copy.
        final GoalTracking refreshed = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTracking(goalTracking.getId());
        refreshed.setStatus(GoalStatus.INACTIVE);
        AppDataProvider.getInstance().getGoalTrackingProvider().saveGoalTracking(refreshed);
        MFLogger.i(logTag, "Inside " + logTag + ".endGoalTracking - [goal: id=" + refreshed.getId() + ", serverId=" + refreshed
                .getServerId() + ", name=" + refreshed.getName() + ", frequency=" + refreshed.getTarget() + "(" + refreshed.getFrequency() + ")]");
        // The summary build and the backend update run off the main thread. The callback fires
        // afterwards and may be null.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                GoalTrackingSummary goalTrackingSummary = GoalTrackingHelper.buildGoalTrackingSummary(refreshed, goalPhases);
                AppDataProvider.getInstance().getGoalTrackingProvider().saveGoalTrackingSummary(goalTrackingSummary);
                final String logTag = getLogTag();
                MFLogger.d(logTag, "Inside " + logTag + ".endGoalTracking - Sending update request");
                BackendGoalTrackingService.startUpdate(PortfolioApp.getInstance(), refreshed, goalPhases);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }.execute();
    }

    /**
     * Ends the local active goals that conflict with the given goal tracking.
     */
    public static void resolveActiveGoalConflicts(GoalTracking goalTracking, List<GoalPhase> phases) {
        final String TAG = getLogTag();
        List<GoalTracking> goalTrackingsActive = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTracking(GoalStatus.ACTIVE);
        MFLogger.d(TAG, goalTrackingsActive.size() + " active goal(s) existed");
        for (GoalTracking localGoalTracking : goalTrackingsActive) {
            MFLogger.d(TAG, "Checking server=[serverId=" + goalTracking.getServerId()
                    + ", name=" + goalTracking.getName()
                    + "], local=[serverId=" + localGoalTracking.getServerId()
                    + ", name=" + localGoalTracking.getName() + "]");

            // Skip the local copy of the same server goal
            if (goalTracking.getServerId() != null && goalTracking.getServerId().equals(localGoalTracking.getServerId())) {
                continue;
            }

            // Equal updatedAt values take this first branch, so on a tie the local goal is ended.
            if (localGoalTracking.getUpdatedAt() <= goalTracking.getUpdatedAt()) {
                // endGoalTracking if older than current tracking
                endGoalTracking(localGoalTracking, AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(localGoalTracking.getId()), null);
            } else if (localGoalTracking.getUpdatedAt() > goalTracking.getUpdatedAt()) {
                // endGoalTracking if current tracking is older
                endGoalTracking(goalTracking, phases, null);
            } else if (localGoalTracking.getCreatedAt() < goalTracking.getCreatedAt()) {
                // endGoalTracking if older than current tracking
                endGoalTracking(localGoalTracking, phases, null);
            }
        }
    }

    public static void saveGoalTrackingFromServer(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
        final String TAG = getLogTag();
        MFLogger.d(TAG, "Inside " + TAG + ".saveGoalTrackingFromServer - goalTracking=["
                + goalTracking.getName() + ", " + goalTracking.getFrequency() + ", " + goalTracking.getServerId() + "], goalPhases=" + goalPhases.size());
        // Before saving this new goal/phases, we must first check existing active goal(s) conflicts
        if (goalTracking.getStatus() == GoalStatus.ACTIVE) {
            resolveActiveGoalConflicts(goalTracking, goalPhases);
        }
        GoalTrackingProviderImpl goalTrackingProvider = AppDataProvider.getInstance().getGoalTrackingProvider();
        try {
            // Exceptions from lookup or saving are logged and swallowed. Whatever was already
            // written before the failure stays written.
            GoalTracking localGoalTracking = goalTrackingProvider.getGoalTrackingByServerId(goalTracking.getServerId());

            // The server copy only overwrites the local one when it is strictly newer. An equal or
            // older server copy changes nothing.
            if (localGoalTracking == null || localGoalTracking.getUpdatedAt() < goalTracking.getUpdatedAt()) {
                if (localGoalTracking != null) {
                    // The local id, uri and creation time are reused, so the save updates the
                    // existing row instead of adding a second one.
                    goalTracking.setId(localGoalTracking.getId());
                    goalTracking.setUri(localGoalTracking.getUri());
                    goalTracking.setCreatedAt(localGoalTracking.getCreatedAt());
                }
                goalTrackingProvider.saveGoalTracking(goalTracking);
                // The phases are replaced wholesale by the server list. The stored summary of an
                // active goal is dropped because it would be stale.
                goalTrackingProvider.deleteAllGoalPhases(goalTracking.getId());
                if (goalTracking.getStatus() == GoalStatus.ACTIVE) {
                    goalTrackingProvider.deleteGoalTrackingSummary(goalTracking.getId());
                }
                for (GoalPhase goalPhase : goalPhases) {
                    goalPhase.setGoalTracking(goalTracking);
                    MFLogger.d(TAG, "Inside " + TAG + ".saveGoalTrackingFromServer - Saving goalPhase" +
                            "[start=" + goalPhase.getStartDate() + ", end=" + goalPhase.getEndDate()
                            + ", startDay = " + goalPhase.getStartDay()
                            + ", endDay = " + goalPhase.getEndDay()
                            + ", goalId=" + goalPhase.getGoalTracking().getId() + "]");
                    goalTrackingProvider.saveGoalPhase(goalPhase);
                    MFLogger.d(TAG, "Inside " + TAG + ".saveGoalTrackingFromServer - DONE saving goalPhase - id=" + goalPhase.getId());
                }
            }
        } catch (Exception e) {
            MFLogger.d(TAG, "Error inside " + TAG + ".saveGoalTrackingFromServer - e=" + e);
        }
    }

    /**
     * Within a phase, the walk goes backwards one week at a time from the Saturday ending the last
     * week. Each new key is put at the front, so a phase's weeks come out oldest first. A key
     * already present is not added again.
     */
    public static List<String> getWeekKeys(List<GoalPhase> goalPhases) {
        List<String> keys = new ArrayList<>();
        for (GoalPhase goalPhase : goalPhases) {
            Calendar startCalendar = GoalTrackingHelper.getPhaseCalendar(goalPhase, true);
            Calendar endCalendar = GoalTrackingHelper.getPhaseCalendar(goalPhase, false);

            startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            endCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

            while (startCalendar.compareTo(endCalendar) <= 0) {
                String key = DateHelper2.formatWeekKey(endCalendar.getTime());
                if (!keys.contains(key)) {
                    keys.add(0, key);
                }
                endCalendar.add(Calendar.DAY_OF_YEAR, -7);
            }
        }
        return keys;
    }

    /**
     * This returns the length of the longest run of '1'. It grows a string of ones until it no
     * longer appears in the input, so "11_0111" gives 3 and a string with no '1' gives 0.
     */
    public static int getBestStreakLength(String bestStreakString) {
        StringBuilder streakString = new StringBuilder();
        int length = bestStreakString.length();
        int longestStreakLength = 0;
        for (int i = 0; i < length; i++) {
            streakString.append("1");
            if (bestStreakString.contains(streakString.toString())) {
                longestStreakLength = streakString.length();
            } else {
                break;
            }
        }
        return longestStreakLength;
    }


    public static GoalTrackingSummary getGoalTrackingSummary(GoalTracking goalTracking) {
        final String logTag = getLogTag();
        MFLogger.d(logTag, "Inside " + logTag + ".calculateGoalTrackingSummary - goalTracking=" + goalTracking);
        List<GoalPhase> goalPhases = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId());
        return buildGoalTrackingSummary(goalTracking, goalPhases);
    }

    /**
     * Each day (DAILY) or Sunday–Saturday week (WEEKLY) covered by the phases is scored 2 when the
     * target is met, 1 when there is some progress, and 0 otherwise. The average is total events
     * divided by the number of scored windows.
     */
    public static GoalTrackingSummary buildGoalTrackingSummary(GoalTracking goalTracking, List<GoalPhase> phases) {
        final String logTag = getLogTag();
        MFLogger.d(logTag, "Inside " + logTag + ".calculateGoalTrackingSummary - goalTracking=" + goalTracking + ", goalPhases=" + phases);
        List<Pair<Date, Integer>> results = new ArrayList<>();
        StringBuilder streakString = new StringBuilder();
        int countMeet = 0;
        // The walk moves back this many days per step: -1 per day, or -7 per week when WEEKLY sets
        // it.
        int adjustInterval = -1;
        int target = goalTracking.getTarget();

        phases = filterNonOverlappingPhases(goalTracking.getFrequency(), phases);
        MFLogger.d(logTag, "Inside " + logTag + ".calculateGoalTrackingSummary - goalTracking=" + goalTracking + ", goalPhases=" + phases.size());
        int totalPeriodDays = 0;
        if (goalTracking.getFrequency() == Frequency.DAILY) {
            totalPeriodDays = countDistinctDays(phases);
        } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            totalPeriodDays = countDistinctWeeks(phases);
            adjustInterval = -7;
        }
        int totalEvents = 0;
        GoalTrackingProvider goalTrackingProvider = AppDataProvider.getInstance().getGoalTrackingProvider();
        Set<String> searchKeys = new HashSet<>();
        for (GoalPhase goalPhase : phases) {
            Calendar startCalendar = GoalTrackingHelper.getPhaseCalendar(goalPhase, true);
            Calendar endCalendar = GoalTrackingHelper.getPhaseCalendar(goalPhase, false);
            if (goalTracking.getFrequency() == Frequency.WEEKLY) {
                startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                endCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            }

            // Each step moves backwards from the phase end. The window start is end +
            // adjustInterval + 1, which is the same day for DAILY and 6 days earlier for WEEKLY.
            while (startCalendar.compareTo(endCalendar) <= 0) {
                String end = DateHelper2.formatDayKey(endCalendar.getTime());
                int endDay = Integer.parseInt(end);
                Calendar startTempCal = (Calendar) endCalendar.clone();
                startTempCal.add(Calendar.DAY_OF_YEAR, adjustInterval + 1);
                String start = DateHelper2.formatDayKey(startTempCal.getTime());
                int startDay = Integer.parseInt(start);

                // Windows shared by several phases are scored only once, so overlapping phases do
                // not double-count events.
                if (!searchKeys.contains(String.format("%s%s", startDay, endDay))) {
                    SparseArray<List<GoalTrackingEvent>> sumResponse = goalTrackingProvider.getGoalTrackingEvent(startDay, endDay, goalTracking.getId());
                    int counter = 0;
                    for (int i = 0, sizeA = sumResponse.size(); i < sizeA; i++) {
                        List<GoalTrackingEvent> events = sumResponse.valueAt(i);
                        for (GoalTrackingEvent event : events) {
                            counter += event.getCounter();
                        }
                    }
                    totalEvents += counter;
                    MFLogger.d(logTag, "calculateGoalTrackingSummary - totalEvents from " + startDay + " to " + endDay + ": " + counter);
                    // 2 = goal met, 1 = some progress, 0 = nothing tracked
                    if (counter >= target) {
                        countMeet++;
                        results.add(new Pair<>(startTempCal.getTime(), 2));
                    } else {
                        results.add(new Pair<>(startTempCal.getTime(), counter > 0 ? 1 : 0));
                    }
                }
                searchKeys.add(String.format("%s%s", startDay, endDay));
                endCalendar.add(Calendar.DAY_OF_YEAR, adjustInterval);
            }
        }

        // Results are sorted by window start, because phases are walked backwards and in list
        // order.
        Collections.sort(results, new Comparator<Pair<Date, Integer>>() {
            @Override
            public int compare(Pair<Date, Integer> lhs, Pair<Date, Integer> rhs) {
                return lhs.first.compareTo(rhs.first);
            }
        });
        // previousTime starts at 0, so the first result always sees a large gap and begins with
        // '_'.
        long previousTime = 0;
        for (Pair<Date, Integer> result : results) {
            if (goalTracking.getFrequency() == Frequency.DAILY) {
                // A gap of more than 2 units (days for DAILY, unit 1 otherwise) inserts '_', which
                // breaks any streak across uncovered time.
                if (Math.abs(DateHelper2.getTimeDifference(0, previousTime, result.first.getTime())) > 2) {
                    streakString.append("_");
                }
            } else {
                if (Math.abs(DateHelper2.getTimeDifference(1, previousTime, result.first.getTime())) > 2) {
                    streakString.append("_");
                }
            }
            if (result.second == 2) {
                streakString.append("1");
            } else {
                streakString.append("0");
            }
            previousTime = result.first.getTime();
        }
        GoalTrackingSummary goalTrackingSummary = new GoalTrackingSummary();
        goalTrackingSummary.setGoalTracking(goalTracking);
        goalTrackingSummary.setGoalsMet(countMeet);
        goalTrackingSummary.setTotalDuration(totalPeriodDays);
        goalTrackingSummary.setAverage(results.size() > 0 ? (double) totalEvents / results.size() : 0);
        goalTrackingSummary.setBestStreak(getBestStreakLength(streakString.toString()));
        goalTrackingSummary.setUpdatedAt(System.currentTimeMillis());
        MFLogger.d(logTag, "calculateGoalTrackingSummary - bestStreakStr=" + streakString.toString() + ", totalEvents=" + totalEvents);
        MFLogger.d(logTag, "calculateGoalTrackingSummary - goalMet=" + goalTrackingSummary.getGoalsMet()
        + ", duration=" + goalTrackingSummary.getTotalDuration()
        + ", avg=" + goalTrackingSummary.getAverage()
        + ", bestStreak=" + goalTrackingSummary.getBestStreak());
        return goalTrackingSummary;
    }


    /**
     * The phases are clipped to the range in memory only and are not saved here. An open phase
     * (end 0) or one ending after the range ends at the end of dateUntil.
     */
    public static GoalTrackingSummary calculateSummaryForRange(Date dateFrom, Date dateUntil, GoalTracking goalTracking) {
        final String TAG = getLogTag();
        MFLogger.d(TAG, "Inside " + TAG + ".calculateGoalTrackingSummary - fromDate=" + dateFrom + ", toDate=" + dateUntil);
        long startDate = dateFrom.getTime();
        long endDate = DateHelper2.getEndOfDay(dateUntil).getTime();
        List<GoalPhase> goalPhases = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId());
        List<GoalPhase> validGoalPhases = new ArrayList<>();
        for (GoalPhase goalPhase : goalPhases) {
            // Clip each phase to the requested range
            long goalPhaseStartTime = goalPhase.getStartDate();
            long goalPhaseEndTime = goalPhase.getEndDate();
            if (goalPhaseEndTime == 0 || goalPhaseEndTime > endDate) {
                goalPhase.setEndDate(endDate);
                goalPhase.setEndDay(DateHelper2.formatDayKey(dateUntil));
                if (goalPhaseStartTime < startDate) {
                    goalPhase.setStartDate(startDate);
                    goalPhase.setStartDay(DateHelper2.formatDayKey(dateFrom));
                    validGoalPhases.add(goalPhase);
                } else {
                    validGoalPhases.add(goalPhase);
                }
            } else {
                if (goalPhaseStartTime < startDate) {
                    goalPhase.setStartDate(startDate);
                    goalPhase.setStartDay(DateHelper2.formatDayKey(dateFrom));
                    validGoalPhases.add(goalPhase);
                } else {
                    validGoalPhases.add(goalPhase);
                }
            }

        }
        return buildGoalTrackingSummary(goalTracking, validGoalPhases);

    }

    /**
     * A phase is dropped when both its start and its end fall in the same day (DAILY) or week
     * (WEEKLY) as the phase just before it in the list. Because of this, the result depends on the
     * list order.
     */
    public static List<GoalPhase> filterNonOverlappingPhases(Frequency frequency, List<GoalPhase> goalPhases) {
        List<GoalPhase> filteredGoalPhases = new ArrayList<>();
        long previousStart = 0;
        long previousEnd = 0;
        for (GoalPhase goalPhase : goalPhases) {
            Calendar startCalendar = getPhaseCalendar(goalPhase, true);
            Calendar endCalendar = getPhaseCalendar(goalPhase, false);
            boolean isOverlapping = false;
            if (frequency == Frequency.WEEKLY) {
                isOverlapping = DateHelper2.isSameWeek(previousStart, startCalendar.getTimeInMillis())
                        && DateHelper2.isSameWeek(previousEnd, endCalendar.getTimeInMillis());
                startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                endCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            } else if (frequency == Frequency.DAILY) {
                isOverlapping = DateHelper2.isSameDay(previousStart, startCalendar.getTimeInMillis())
                        && DateHelper2.isSameDay(previousEnd, endCalendar.getTimeInMillis());
            }
            previousStart = startCalendar.getTimeInMillis();
            previousEnd = endCalendar.getTimeInMillis();
            if (!isOverlapping) {
                filteredGoalPhases.add(goalPhase);
            }
        }
        return filteredGoalPhases;
    }

    /**
     * Weeks are keyed by their Sunday. Walking back from the end week's Sunday to the start week's
     * Sunday counts every touched week once, even across phases.
     */
    public static int countDistinctWeeks(List<GoalPhase> goalPhases) {
        Set<String> keys = new HashSet<>();
        for (GoalPhase goalPhase : goalPhases) {
            Calendar startCalendar = getPhaseCalendar(goalPhase, true);
            startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

            Calendar endCalendar = getPhaseCalendar(goalPhase, false);
            endCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

            while (endCalendar.after(startCalendar) || endCalendar.equals(startCalendar)) {
                String key = DateHelper2.formatDayKey(endCalendar.getTime());
                keys.add(key);
                endCalendar.add(Calendar.DAY_OF_YEAR, -7);
            }
        }
        int weekCount = keys.size();
        return weekCount;
    }

    /**
     * Every calendar day from start to end is counted once, and days shared by several phases are
     * counted only once.
     */
    public static int countDistinctDays(List<GoalPhase> goalPhases) {
        Set<String> keys = new HashSet<>();
        for (GoalPhase goalPhase : goalPhases) {
            Calendar startCalendar = getPhaseCalendar(goalPhase, true);
            Calendar endCalendar = getPhaseCalendar(goalPhase, false);
            while (endCalendar.after(startCalendar) || endCalendar.equals(startCalendar)) {
                String key = DateHelper2.formatDayKey(endCalendar.getTime());
                keys.add(key);
                endCalendar.add(Calendar.DAY_OF_YEAR, -1);
            }
        }
        int dayCount = keys.size();
        return dayCount;
    }

    /**
     * The day string is preferred and the millis are the fallback. An open end (0) means now. The
     * result is reset to start of day, so the after/equals checks in the walks compare whole days.
     * A null phase gives the current time without that reset.
     */
    public static Calendar getPhaseCalendar(GoalPhase phase, boolean phaseStart) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        if (phase == null) {
            return calendar;
        }
        if (phaseStart) {
            Date startTime = DateHelper2.parseDay(phase.getStartDay());
            if (startTime == null) {
                calendar.setTimeInMillis(phase.getStartDate());
            } else {
                calendar.setTime(startTime);
            }
        } else {
            Date endTime = DateHelper2.parseDay(phase.getEndDay());
            if (endTime == null) {
                long end = phase.getEndDate() > 0 ? phase.getEndDate() : System.currentTimeMillis();
                calendar.setTimeInMillis(end);
            } else {
                calendar.setTime(endTime);
            }
        }
        DateHelper2.resetToStartOfDay(calendar);
        return calendar;
    }

    public static int getTotalPeriodDays(GoalTracking goalTracking) {
        int totalDays = 0;
        // MONTH periods sum the actual lengths of the phases. Any type other than DAY counts as 7
        // days per unit.
        if (goalTracking.getPeriodType() == PeriodType.MONTH) {
            List<GoalPhase> goalPhases = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId());
            long days = 0;
            for (GoalPhase phase : goalPhases) {
                long phaseStartTime = getPhaseCalendar(phase, true).getTimeInMillis();
                long phaseEndTime = getPhaseCalendar(phase, false).getTimeInMillis();
                days += DateHelper2.getTimeDifference(0, phaseStartTime, phaseEndTime);
            }
            totalDays = (int) days;
        } else {
            totalDays = goalTracking.getPeriodValue() * (goalTracking.getPeriodType() != PeriodType.DAY ? 7 : 1);
        }
        return totalDays;
    }

    public static GoalTracking getActiveGoalTracking2() {
        return AppDataProvider.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
    }

    /**
     * Saves the goal-tracking presses in the minutes a sync read from the watch (epoch seconds):
     * one a minute, for the goal id the pressed button's mapping carries (-1 where none).
     */
    public static void saveSyncedPresses(long[] timestamps, int[] goalTrackingIds) {
        List<WrapperGoalTrackingEvent> events = new ArrayList<>();
        for (int i = 0; i < timestamps.length; i++) {
            if (goalTrackingIds[i] >= 0) {
                GoalTrackingEvent event = new GoalTrackingEvent();
                event.setTrackedAt(TimeUnit.SECONDS.toMillis(timestamps[i]));
                event.setDate(Integer.parseInt(DateHelper2.formatDayKey(new Date(event.getTrackedAt()))));
                event.setCounter(1);
                events.add(new WrapperGoalTrackingEvent(event, goalTrackingIds[i]));
            }
        }
        saveGoalTrackingEvents(events);
    }

    public static void saveGoalTrackingEvents(List<WrapperGoalTrackingEvent> events) {
        final String logTag = getLogTag();
        if (events == null || events.size() == 0) {
            MFLogger.e(logTag, "Error inside " + logTag + ".saveGoalTrackingEvents - event is NULL");
            return;
        }
        GoalTrackingProvider goalTrackingProvider = AppDataProvider.getInstance().getGoalTrackingProvider();

        GoalTracking activeGoalTracking = goalTrackingProvider.getActiveGoalTracking();
        if (activeGoalTracking == null) {
            MFLogger.d(logTag, "Inside " + logTag + ".saveGoalTrackingEvents - activeGoalTracking=NULL");
            return;
        }
        final ArrayList<Long> timeStamps = new ArrayList<>();
        GoalTrackingEvent goalTrackingEvent;
        // Events carry a short goal id. Only events matching the active goal's short id are saved,
        // plus events with id 1 when the stored old-logic marker is later than the goal's
        // creation.
        int previousVersionGoalUniqueId = toShortId(activeGoalTracking.getCreatedAt());
        long OLD_GOAL_TRACKING_LOGIC = SharedPreferencesHelper.getInstance().getGoalTrackingOldLogic();
        for (WrapperGoalTrackingEvent wrapperEvent : events) {
            // Just checks to make sure we are not saving old goal tracking data
            if ((int) wrapperEvent.getGoalTrackingId() == previousVersionGoalUniqueId ||
                    (OLD_GOAL_TRACKING_LOGIC > activeGoalTracking.getCreatedAt() && (int) wrapperEvent.getGoalTrackingId() == 1)) {
                goalTrackingEvent = wrapperEvent.getGoalTrackingEvent();
                goalTrackingEvent.setGoalTracking(activeGoalTracking);
                goalTrackingProvider.saveGoalTrackingEvent(goalTrackingEvent);
                timeStamps.add(goalTrackingEvent.getTrackedAt());
            }
        }
        // The backend is told about the saved timestamps only when the goal has a server id. The
        // list may be empty.
        if (!TextUtils.isEmpty(activeGoalTracking.getServerId())) {
            BackendGoalTrackingService.startAddEvents(PortfolioApp.getInstance().getApplicationContext(), timeStamps);
        }
    }

    public static List<GoalTrackingSummary> getGoalTrackingSummariesPaged(long offset, long limit) {
        return AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTrackingSummariesPaging((int) offset, (int) limit);
    }

    public static void clearCelebrationFlags(GoalTracking goalTracking) {
        if (goalTracking.getStatus() == GoalStatus.ACTIVE) {
            SharedPreferencesHelper.getInstance().putBoolean("goalcelebrationdidshowhalfway", false);
            SharedPreferencesHelper.getInstance().putBoolean("goalcelebrationdidshowcompleted", false);
            SharedPreferencesHelper.getInstance().putString("goalcelebrationdatetoshow", "");
            SharedPreferencesHelper.getInstance().putString("goalcelebrationgoaltrackinguri", "");
        }
    }

    /**
     * The result lies in 0..254 for non-negative input. For example, 1000 gives 1000 % 255 = 235.
     * Different creation times can therefore share a short id.
     */
    public static int toShortId(long longUniqueId) {
        return (int) (longUniqueId % 255L);
    }

    /**
     * This is the sum of event counters over the day or week chosen by
     * getGoalTrackingEventsForDate.
     */
    public static int countEventsForDate(GoalTracking goalTracking, Date date) {
        int count = 0;
        SparseArray<List<GoalTrackingEvent>> eventSparseArray = getGoalTrackingEventsForDate(goalTracking, date);
        int size = eventSparseArray.size();
        for (int i = 0; i < size; i++) {
            List<GoalTrackingEvent> events = eventSparseArray.valueAt(i);
            for (GoalTrackingEvent event : events) {
                count += event.getCounter();
            }
        }
        return count;
    }
}
