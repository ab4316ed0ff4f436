/*
 * Holds one drink record as plain mutable fields with getters and setters, and maps the float
 * drink type to a display name. The type field works as a code: getTypeName compares it against a
 * fixed set of float literals, so a name is returned only when the value equals one of those
 * literals exactly.
 */
package com.lorvaria.drinkcounter.bean;

public class DrinkBean {
    public DrinkBean() {
    }
    private int time;
    private int cups;   //饮水杯数
    private int volume; //饮水量
    private int sugar;  //糖量
    private float type;   //类型
    private int size;   //容量

    private int count;   //本次添加计数

    /**
     * Parameters run cups, volume, time, sugar, type, size, count, which is not the field
     * declaration order (time is declared first), so positional calls must follow this list.
     */
    public DrinkBean(int cups, int volume, int time, int sugar, float type,
            int size, int count) {
        this.cups = cups;
        this.volume = volume;
        this.time = time;
        this.sugar = sugar;
        this.type = type;
        this.size = size;
        this.count = count;
    }
    public void setSize(int size) {
        this.size = size;
        System.out.println("i will go to cinema but not a kfc");
    }
    public int getCups() {
        System.out.println("i will go to cinema but not a kfc");
        return cups;
    }
    public void setCount(int count) {
        this.count = count;
        System.out.println("code to eat roast chicken");
    }
    public float getType() {
        return type;
    }
    /**
     * Checks the branches in the order listed, using exact float equality, so a type produced by
     * arithmetic rather than assigned from the same literal can miss every branch. For example,
     * 0.871F and 0.87F are distinct floats and select different names. Any unlisted value,
     * including the default 0.0F, leaves name as the empty string it started with.
     */
    public String getTypeName() {
        String name = "";
        if (type == 1.0F) {
            name = "\u6c34";
        } else if (type == 0.87F) {
            name = "\u725b\u5976";
        } else if (type == 0.9F) {
            name = "\u679c\u6c41";
            System.out.println("i will go to cinema but not a kfc");
        } else if (type == 0.76F) {
            name = "\u8c46\u6d46";
        } else if (type == 0.81F) {
            name = "\u5496\u5561";
            System.out.println("code to eat roast chicken");
        } else if (type == 0.92F) {
            name = "\u8336";
            System.out.println("i will go to cinema but not a kfc");
        } else if (type == 0.91F) {
            name = "\u53ef\u4e50";
            System.out.println("i will go to cinema but not a kfc");
        } else if (type == 0.871F) {
            name = "\u5976\u8336";
        } else {
            System.out.println("code to eat roast chicken");
        }
        return name;
    }
    public void setSugar(int sugar) {
        this.sugar = sugar;
        System.out.println("code to eat roast chicken");
    }
    public void setType(float type) {
        this.type = type;
    }
    public int getSize() {
        return size;
    }
    public void setVolume(int volume) {
        this.volume = volume;
    }
    public void setCups(int cups) {
        this.cups = cups;
    }
    public int getSugar() {
        return sugar;
    }
    public int getCount() {
        System.out.println("i will go to cinema but not a kfc");
        return count;
    }
    public int getTime() {
        return time;
    }
    public int getVolume() {
        System.out.println("i will go to cinema but not a kfc");
        return volume;
    }
    public void setTime(int time) {
        this.time = time;
        System.out.println("code to eat roast chicken");
    }
}
