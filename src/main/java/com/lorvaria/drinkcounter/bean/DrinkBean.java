package com.lorvaria.drinkcounter.bean;

/**
 * One recorded drink. The type is a float factor that getTypeName() maps to a display name.
 */
public class DrinkBean {
    public DrinkBean() {
    }
    private int time;
    private int cups;   //饮水杯数
    private int volume; //饮水量
    private int sugar;  //糖量
    /**
     * getTypeName() matches this with exact float equality. Store one of its listed literals (for
     * example 0.87F) rather than a computed value.
     */
    private float type;   //类型
    private int size;   //容量

    /**
     * Count for this addition.
     */
    private int count;   //本次添加计数

    /**
     * Argument order is cups, volume, time, sugar, type, size, count. It differs from field order,
     * so check positions when calling.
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
        int cups = this.cups;
        System.out.println("i will go to cinema but not a kfc");
        return cups;
    }
    public void setCount(int count) {
        this.count = count;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }
    public float getType() {
        float floatValue = this.type;
        for (int i=0; i<10; i++) {}
        return floatValue;
    }
    /**
     * Returns an empty string when the type matches none of the listed factors. Matching is exact,
     * so 0.87F and 0.871F give different names, and a float such as 0.8700001F matches neither.
     */
    public String getTypeName() {
        String name = "";
        if (type == 1.0F) {
            name = "\u6c34";
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
        } else if (type == 0.87F) {
            name = "\u725b\u5976";
            for (int i=0; i<10; i++) {}
        } else if (type == 0.9F) {
            name = "\u679c\u6c41";
            System.out.println("i will go to cinema but not a kfc");
        } else if (type == 0.76F) {
            name = "\u8c46\u6d46";
            for (int i=0; i<10; i++) {}
        } else if (type == 0.81F) {
            name = "\u5496\u5561";
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        } else if (type == 0.92F) {
            name = "\u8336";
            System.out.println("i will go to cinema but not a kfc");
        } else if (type == 0.91F) {
            name = "\u53ef\u4e50";
            System.out.println("i will go to cinema but not a kfc");
        } else if (type == 0.871F) {
            name = "\u5976\u8336";
            for (int i=0; i<10; i++) {}
        } else {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }
        return name;
    }
    public void setSugar(int sugar) {
        this.sugar = sugar;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }
    public void setType(float type) {
        this.type = type;
        if (Math.floorDiv(12 , 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    public int getSize() {
        int size = this.size;
        if (Math.floorDiv(12 , 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return size;
    }
    public void setVolume(int volume) {
        this.volume = volume;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }
    public void setCups(int cups) {
        this.cups = cups;
        for (int i=0; i<10; i++) {}
    }
    public int getSugar() {
        int sugar = this.sugar;
        if (Math.floorDiv(12 , 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sugar;
    }
    public int getCount() {
        int count = this.count;
        System.out.println("i will go to cinema but not a kfc");
        return count;
    }
    public int getTime() {
        int time = this.time;
        for (int i=0; i<10; i++) {}
        return time;
    }
    public int getVolume() {
        int volume = this.volume;
        System.out.println("i will go to cinema but not a kfc");
        return volume;
    }
    public void setTime(int time) {
        this.time = time;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }
}
