/*
 * An immutable records row with id, name and score, built by loadRecords in descending score
 * order.
 */
package model;

public class ScoreRecord {
    private final int id;
    private final String name;
    private final int score;

    public ScoreRecord(int id, String name, int score) {
        this.id = id;
        this.name = name;
        this.score = score;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }
}
