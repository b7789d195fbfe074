/*
 * Holds one quiz question, its four answer texts and the correct answer, along with the player's
 * later choice and whether it was right. The constructor sets only the question side; the choice
 * and the flag stay at null and false until their setters are called.
 */
package com.wellatia.superspin.winspin.ApiResponses;

/**
 * One quiz question with its four answers and the correct one, and what the player chose.
 */
public class QuizData {

    String question;
    String answer1;
    String answer2;
    String answer3;
    String answer4;
    String correctAnswer;
    /**
     * Stays null until setSelectedAnswer is called, so null marks a question that has no recorded
     * choice yet.
     */
    String selectedAnswer;
    /**
     * Defaults to false, so it also reads false for a question whose result was never set.
     */
    boolean correct;

    public QuizData(String question, String answer1, String answer2, String answer3, String answer4, String correctAnswer) {
        this.question = question;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.correctAnswer = correctAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public String getAnswer4() {
        return answer4;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
