package com.solrerio;

import android.util.Pair;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsRepository;
import com.portfolio.platform.data.source.local.GoalTrackingEventLocalDataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class GoalTrackingUseCase {
    public final String tag = GoalTrackingUseCase.class.getSimpleName();
    public GoalTrackingEventLocalDataSource eventDataSource;
    public GoalsRepository goalsRepository;

    public GoalTrackingUseCase(GoalTrackingEventLocalDataSource goalTrackingEventLocalDataSource, GoalsRepository goalsRepository) {
        this.eventDataSource = goalTrackingEventLocalDataSource;
        this.goalsRepository = goalsRepository;
    }

    /**
     * Recomputes the summary from all phases of the goal and saves it through the repository.
     */
    public void executeUseCase(GoalTracking goalTracking) {
        MFLogger.d(this.tag, "executeUseCase");
        List<GoalPhase> goalPhaseList = this.goalsRepository.getGoalPhaseList(goalTracking);
        GoalTrackingSummary summary = calculateGoalTrackingSummary(goalTracking, goalPhaseList);
        this.goalsRepository.saveGoalSummary(summary);
    }

    /**
     * Windows are single days for DAILY and Sunday-to-Saturday weeks for WEEKLY. Any other
     * frequency steps by day and reports a total duration of 0. A window counts as met when its
     * events reach the target.
     */
    public GoalTrackingSummary calculateGoalTrackingSummary(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
        MFLogger.d(this.tag, "Inside " + this.tag + ".calculateGoalTrackingSummary - goalTracking=" + goalTracking + ", goalPhases=" + goalPhases);
        int target = goalTracking.getTarget();
        int uniquePeriods = 0;
        String initialStreak = "";
        StringBuilder sb = new StringBuilder(initialStreak);
        // Step when walking back from a phase's end: -1 for a day, -7 for a week.
        int step = -1;
        MFLogger.d(this.tag, "Inside " + this.tag + ".calculateGoalTrackingSummary - goalTracking=" + goalTracking + ", goalPhases=" + goalPhases.size());
        if (goalTracking.getFrequency() == Frequency.DAILY) {
            uniquePeriods = countUniqueDays(goalPhases);
        } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            uniquePeriods = GoalTrackingHelper.countDistinctWeeks(goalPhases);
            step = -7;
        }
        int totalDuration = uniquePeriods;
        HashSet countedWindows = new HashSet();
        int totalEvents = 0;
        int goalsMet = 0;
        List<Pair<Date, Integer>> windowResults = new ArrayList<>();
        for (GoalPhase phase : goalPhases) {
            Calendar phaseStart = getPhaseCalendar(phase, true);
            Calendar phaseEnd = getPhaseCalendar(phase, false);
            // Offset from a window's end to its start: 0 days for DAILY, -6 for WEEKLY, so
            // Saturday maps back to Sunday.
            int startOffset = step + 1;
            if (goalTracking.getFrequency() == Frequency.WEEKLY) {
                // Widen the phase to whole weeks. DAY_OF_WEEK 1 is Sunday and 7 is Saturday, and
                // Locale.US starts weeks on Sunday.
                phaseStart.set(7, 1);
                phaseEnd.set(7, 7);
            }
            while (phaseStart.compareTo(phaseEnd) <= 0) {
                // toDayString must give digits only, or parseInt throws.
                int endDay = Integer.parseInt(DateHelper2.toDayString(phaseEnd.getTime()));
                Calendar windowStart = (Calendar) phaseEnd.clone();
                windowStart.add(6, startOffset);
                int startDay = Integer.parseInt(DateHelper2.toDayString(windowStart.getTime()));
                // Overlapping phases share windows. The start+end key keeps each window's events
                // from being counted twice.
                if (!countedWindows.contains(String.format("%s%s", new Object[]{Integer.valueOf(startDay), Integer.valueOf(endDay)}))) {
                    int eventCount = this.eventDataSource.getTotalCounterEventTracking(startDay, endDay, goalTracking.getId());
                    MFLogger.d(this.tag, "calculateGoalTrackingSummary - totalEvents from " + startDay + " to " + endDay + ": " + eventCount);
                    totalEvents += eventCount;
                    if (eventCount >= target) {
                        goalsMet++;
                        windowResults.add(new Pair(windowStart.getTime(), 2));
                    } else {
                        // 2 means met, 1 means some events below target, 0 means none.
                        windowResults.add(new Pair(windowStart.getTime(), Integer.valueOf(eventCount > 0 ? 1 : 0)));
                    }
                }
                countedWindows.add(String.format("%s%s", new Object[]{Integer.valueOf(startDay), Integer.valueOf(endDay)}));
                phaseEnd.add(6, step);
            }
        }
        Collections.sort(windowResults, new Comparator<Pair<Date, Integer>>() {
            @Override
            public int compare(Pair<Date, Integer> left, Pair<Date, Integer> right) {
                return left.first.compareTo(right.first);
            }
        });
        // streak string: "1" for a met goal, "0" otherwise, "_" where periods were skipped
        Date date = new Date(0);
        for (Pair pair : windowResults) {
            // Gaps of more than two days or weeks add "_" so that a streak does not run across
            // them.
            if (goalTracking.getFrequency() == Frequency.DAILY) {
                long daysSkipped = DateHelper2.diffInUnits(0, date.getTime(), ((Date) pair.first).getTime());
                if (Math.abs(daysSkipped) > 2) {
                    sb.append("_");
                }
            } else {
                long weeksSkipped = DateHelper2.diffInUnits(1, date.getTime(), ((Date) pair.first).getTime());
                if (Math.abs(weeksSkipped) > 2) {
                    sb.append("_");
                }
            }
            if (((Integer) pair.second).intValue() == 2) {
                sb.append("1");
            } else {
                sb.append("0");
            }
            date = (Date) pair.first;
        }
        GoalTrackingSummary goalTrackingSummary = new GoalTrackingSummary();
        goalTrackingSummary.setGoalTracking(goalTracking);
        goalTrackingSummary.setGoalsMet(goalsMet);
        goalTrackingSummary.setTotalDuration(totalDuration);
        // Mean events per window; 0 when there are no windows, avoiding division by zero.
        goalTrackingSummary.setAverage(windowResults.size() > 0 ? ((double) totalEvents) / ((double) windowResults.size()) : 0.0d);
        goalTrackingSummary.setBestStreak(calculateBestStreak(sb.toString()));
        goalTrackingSummary.setUpdatedAt(System.currentTimeMillis());
        MFLogger.d(this.tag, "calculateGoalTrackingSummary - bestStreakStr=" + sb.toString() + ", totalEvents=" + totalEvents);
        MFLogger.d(this.tag, "calculateGoalTrackingSummary - goalMet=" + goalTrackingSummary.getGoalsMet() + ", duration=" + goalTrackingSummary.getTotalDuration() + ", avg=" + goalTrackingSummary.getAverage() + ", bestStreak=" + goalTrackingSummary.getBestStreak());
        return goalTrackingSummary;
    }

    /**
     * isStart picks the start (true) or the end (false). A parsed day string wins over the millisecond
     * fallback. An end with no day and no positive date is treated as still open and uses the
     * current time.
     */
    public static Calendar getPhaseCalendar(GoalPhase goalPhase, boolean isStart) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        // A null phase yields the current time, not normalized.
        if (goalPhase == null) {
            return calendar;
        }
        if (isStart) {
            Date parsedStart = DateHelper2.parseDay(goalPhase.getStartDay());
            if (parsedStart == null) {
                calendar.setTimeInMillis(goalPhase.getStartDate());
            } else {
                calendar.setTime(parsedStart);
            }
        } else {
            Date parsedEnd = DateHelper2.parseDay(goalPhase.getEndDay());
            if (parsedEnd == null) {
                if (goalPhase.getEndDate() > 0) {
                    calendar.setTimeInMillis(goalPhase.getEndDate());
                } else {
                    calendar.setTimeInMillis(System.currentTimeMillis());
                }
            } else {
                calendar.setTime(parsedEnd);
            }
        }
        DateHelper2.normalizeCalendar(calendar);
        return calendar;
    }

    /**
     * Number of distinct days covered by all phases, counting both ends. A phase whose end comes
     * before its start adds nothing.
     */
    public int countUniqueDays(List<GoalPhase> goalPhases) {
        HashSet days = new HashSet();
        for (GoalPhase phase : goalPhases) {
            Calendar phaseStart = getPhaseCalendar(phase, true);
            Calendar phaseEnd = getPhaseCalendar(phase, false);
            while (true) {
                if (!phaseEnd.after(phaseStart) && !phaseEnd.equals(phaseStart)) {
                    break;
                }
                days.add(DateHelper2.toDayString(phaseEnd.getTime()));
                phaseEnd.add(6, -1);
            }
        }
        return days.size();
    }

    /**
     * Length of the longest run of "1": grows "1", "11", … until it is no longer a substring.
     * Example: "11_0111" gives 3; an empty string gives 0.
     */
    public final int calculateBestStreak(String streakString) {
        StringBuilder sb = new StringBuilder();
        int length = streakString.length();
        int bestLength = 0;
        for (int i = 0; i < length; i++) {
            sb.append("1");
            if (!streakString.contains(sb.toString())) {
                break;
            }
            bestLength = sb.length();
        }
        return bestLength;
    }
}
