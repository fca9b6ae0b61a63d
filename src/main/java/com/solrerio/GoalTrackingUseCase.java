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

    public GoalTrackingUseCase(GoalTrackingEventLocalDataSource goalTrackingEventLocalDataSource, GoalsRepository goalsRepository2) {
        this.eventDataSource = goalTrackingEventLocalDataSource;
        this.goalsRepository = goalsRepository2;
    }

    /**
     * Recomputes the summary from all phases of the goal and saves it through the repository.
     */
    public void executeUseCase(GoalTracking goalTracking) {
        MFLogger.d(this.tag, "executeUseCase");
        List<GoalPhase> goalPhaseList = this.goalsRepository.getGoalPhaseList(goalTracking);
        GoalTrackingSummary calculateGoalTrackingSummary = calculateGoalTrackingSummary(goalTracking, goalPhaseList);
        this.goalsRepository.saveGoalSummary(calculateGoalTrackingSummary);
    }

    /**
     * Windows are single days for DAILY and Sunday-to-Saturday weeks for WEEKLY. Any other
     * frequency steps by day and reports a total duration of 0. A window counts as met when its
     * events reach the target.
     */
    public GoalTrackingSummary calculateGoalTrackingSummary(GoalTracking goalTracking, List<GoalPhase> list) {
        String str = this.tag;
        MFLogger.d(str, "Inside " + this.tag + ".calculateGoalTrackingSummary - goalTracking=" + goalTracking + ", goalPhases=" + list);
        int target = goalTracking.getTarget();
        int i = 0;
        String str2 = "";
        StringBuilder sb = new StringBuilder(str2);
        // Step when walking back from a phase's end: -1 for a day, -7 for a week.
        int i2 = -1;
        String str3 = this.tag;
        MFLogger.d(str3, "Inside " + this.tag + ".calculateGoalTrackingSummary - goalTracking=" + goalTracking + ", goalPhases=" + list.size());
        if (goalTracking.getFrequency() == Frequency.DAILY) {
            i = countUniqueDays(list);
        } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            i = GoalTrackingHelper.countDistinctWeeks(list);
            i2 = -7;
        }
        int i3 = i;
        HashSet hashSet = new HashSet();
        int i4 = 0;
        int i5 = 0;
        List<Pair<Date, Integer>> arrayList = new ArrayList<>();
        for (GoalPhase next : list) {
            Calendar phaseCalendar = getPhaseCalendar(next, true);
            Calendar phaseCalendar2 = getPhaseCalendar(next, false);
            // Offset from a window's end to its start: 0 days for DAILY, -6 for WEEKLY, so
            // Saturday maps back to Sunday.
            int i6 = i2 + 1;
            if (goalTracking.getFrequency() == Frequency.WEEKLY) {
                // Widen the phase to whole weeks. DAY_OF_WEEK 1 is Sunday and 7 is Saturday, and
                // Locale.US starts weeks on Sunday.
                phaseCalendar.set(7, 1);
                phaseCalendar2.set(7, 7);
            }
            while (phaseCalendar.compareTo(phaseCalendar2) <= 0) {
                // toDayString must give digits only, or parseInt throws.
                int parseInt = Integer.parseInt(DateHelper2.toDayString(phaseCalendar2.getTime()));
                Calendar instance = (Calendar) phaseCalendar2.clone();
                instance.add(6, i6);
                int parseInt2 = Integer.parseInt(DateHelper2.toDayString(instance.getTime()));
                // Overlapping phases share windows. The start+end key keeps each window's events
                // from being counted twice.
                if (!hashSet.contains(String.format("%s%s", new Object[]{Integer.valueOf(parseInt2), Integer.valueOf(parseInt)}))) {
                    int totalCounterEventTracking = this.eventDataSource.getTotalCounterEventTracking(parseInt2, parseInt, goalTracking.getId());
                    String str4 = this.tag;
                    MFLogger.d(str4, "calculateGoalTrackingSummary - totalEvents from " + parseInt2 + " to " + parseInt + ": " + totalCounterEventTracking);
                    i4 += totalCounterEventTracking;
                    if (totalCounterEventTracking >= target) {
                        i5++;
                        arrayList.add(new Pair(instance.getTime(), 2));
                    } else {
                        // 2 means met, 1 means some events below target, 0 means none.
                        arrayList.add(new Pair(instance.getTime(), Integer.valueOf(totalCounterEventTracking > 0 ? 1 : 0)));
                    }
                }
                hashSet.add(String.format("%s%s", new Object[]{Integer.valueOf(parseInt2), Integer.valueOf(parseInt)}));
                phaseCalendar2.add(6, i2);
            }
        }
        Collections.sort(arrayList, new Comparator<Pair<Date, Integer>>() {
            @Override
            public int compare(Pair<Date, Integer> pair, Pair<Date, Integer> pair2) {
                return ((Date) pair.first).compareTo((Date) pair2.first);
            }
        });
        // streak string: "1" for a met goal, "0" otherwise, "_" where periods were skipped
        Date date = new Date(0);
        for (Pair pair : arrayList) {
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
        goalTrackingSummary.setGoalsMet(i5);
        goalTrackingSummary.setTotalDuration(i3);
        // Mean events per window; 0 when there are no windows, avoiding division by zero.
        goalTrackingSummary.setAverage(arrayList.size() > 0 ? ((double) i4) / ((double) arrayList.size()) : 0.0d);
        goalTrackingSummary.setBestStreak(calculateBestStreak(sb.toString()));
        goalTrackingSummary.setUpdatedAt(System.currentTimeMillis());
        String str5 = this.tag;
        MFLogger.d(str5, "calculateGoalTrackingSummary - bestStreakStr=" + sb.toString() + ", totalEvents=" + i4);
        String str6 = this.tag;
        MFLogger.d(str6, "calculateGoalTrackingSummary - goalMet=" + goalTrackingSummary.getGoalsMet() + ", duration=" + goalTrackingSummary.getTotalDuration() + ", avg=" + goalTrackingSummary.getAverage() + ", bestStreak=" + goalTrackingSummary.getBestStreak());
        return goalTrackingSummary;
    }

    /**
     * z picks the start (true) or the end (false). A parsed day string wins over the millisecond
     * fallback. An end with no day and no positive date is treated as still open and uses the
     * current time.
     */
    public static Calendar getPhaseCalendar(GoalPhase goalPhase, boolean z) {
        Calendar instance = Calendar.getInstance(Locale.US);
        // A null phase yields the current time, not normalized.
        if (goalPhase == null) {
            return instance;
        }
        if (z) {
            Date b = DateHelper2.parseDay(goalPhase.getStartDay());
            if (b == null) {
                instance.setTimeInMillis(goalPhase.getStartDate());
            } else {
                instance.setTime(b);
            }
        } else {
            Date b2 = DateHelper2.parseDay(goalPhase.getEndDay());
            if (b2 == null) {
                if (goalPhase.getEndDate() > 0) {
                    instance.setTimeInMillis(goalPhase.getEndDate());
                } else {
                    instance.setTimeInMillis(System.currentTimeMillis());
                }
            } else {
                instance.setTime(b2);
            }
        }
        DateHelper2.normalizeCalendar(instance);
        return instance;
    }

    /**
     * Number of distinct days covered by all phases, counting both ends. A phase whose end comes
     * before its start adds nothing.
     */
    public int countUniqueDays(List<GoalPhase> list) {
        HashSet hashSet = new HashSet();
        for (GoalPhase next : list) {
            Calendar phaseCalendar = getPhaseCalendar(next, true);
            Calendar phaseCalendar2 = getPhaseCalendar(next, false);
            while (true) {
                if (!phaseCalendar2.after(phaseCalendar) && !phaseCalendar2.equals(phaseCalendar)) {
                    break;
                }
                hashSet.add(DateHelper2.toDayString(phaseCalendar2.getTime()));
                phaseCalendar2.add(6, -1);
            }
        }
        return hashSet.size();
    }

    /**
     * Length of the longest run of "1": grows "1", "11", … until it is no longer a substring.
     * Example: "11_0111" gives 3; an empty string gives 0.
     */
    public final int calculateBestStreak(String str) {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            sb.append("1");
            if (!str.contains(sb.toString())) {
                break;
            }
            i2 = sb.length();
        }
        return i2;
    }
}
