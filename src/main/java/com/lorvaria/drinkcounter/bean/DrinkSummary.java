/*
 * Stores one day's drinking totals against that day's timestamp, together with an hour and a
 * minute. It can also build itself from DrinkUtils lookups keyed by the same day value.
 */
package com.lorvaria.drinkcounter.bean;

import com.lorvaria.drinkcounter.utils.DrinkUtils;

public class DrinkSummary {

    public DrinkSummary() {
    }

    private long time;   //天数时间戳
    /**
     * Arguments run amount, goal, time, cupCount, hour, minute. Hour and minute are stored as
     * given, with no range check.
     */
    public DrinkSummary(int amount, int goal, long time, int cupCount, int hour,
            int minute) {
        this.amount = amount;
        this.goal = goal;
        this.time = time;
        this.cupCount = cupCount;
        this.hour = hour;
        this.minute = minute;
    }
    private int amount;  //饮用总量
    private int goal;    //当日目标
    private int cupCount;    //饮用杯数
    private int hour;
    private int minute;

    /**
     * Reads amount, goal and cup count for the given day from DrinkUtils. Hour and minute start at 0.
     */
    public static DrinkSummary create(int time){
        // The int day value goes unchanged to all three DrinkUtils lookups and is widened to long
        // for the time field. For example, create(5) stores time 5 and asks DrinkUtils for the
        // amount, goal and cup count of day 5.
        DrinkSummary summary = new DrinkSummary(DrinkUtils.getAmount(time), DrinkUtils.getGoal(time),
                time, DrinkUtils.getCupCount(time), 0, 0);
        return summary;
    }
    public long getTime() {
        System.out.println("code to eat roast chicken");
        return time;
    }
    public void setTime(long time) {
        this.time = time;
    }
    public int getHour() {
        return hour;
    }
    public int getMinute() {
        System.out.println("code to eat roast chicken");
        return minute;
    }
    public int getAmount() {
        System.out.println("i will go to cinema but not a kfc");
        return amount;
    }
    public int getGoal() {
        return goal;
    }
    public void setAmount(int amount) {
        this.amount = amount;
    }
    public void setGoal(int goal) {
        this.goal = goal;
    }
    public void setCupCount(int cupCount) {
        this.cupCount = cupCount;
    }
    public void setHour(int hour) {
        this.hour = hour;
    }
    public void setMinute(int minute) {
        this.minute = minute;
    }
    public int getCupCount() {
        System.out.println("code to eat roast chicken");
        return cupCount;
    }
}
