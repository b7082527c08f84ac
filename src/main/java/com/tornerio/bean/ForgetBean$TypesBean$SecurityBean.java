package com.tornerio.bean;

import java.io.Serializable;

/**
 * The only nested Types entry that implements Serializable, so it can be passed whole where
 * serialisation is required.
 */
public class ForgetBean$TypesBean$SecurityBean implements Serializable {
    private String answer;
    private int id;
    private String problem;
    private int problemId;
    private String tel;

    /**
     * The no-argument constructor leaves the strings null and the ints at 0.
     */
    public ForgetBean$TypesBean$SecurityBean() {
        super();
    }

    /**
     * The argument order (id, problemId, answer, problem, tel) differs from the field order, so
     * callers must match this signature.
     */
    public ForgetBean$TypesBean$SecurityBean(int id, int problemId, String answer, String problem, String tel) {
        this.problemId = problemId;
        this.problem = problem;
        this.answer = answer;
        this.tel = tel;
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String Answer) {
        this.answer = Answer;
    }

    public int getId() {
        return id;
    }

    public void setId(int Id) {
        this.id = Id;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String Problem) {
        this.problem = Problem;
    }

    public int getProblemId() {
        return problemId;
    }

    public void setProblemId(int ProblemId) {
        this.problemId = ProblemId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String Tel) {
        this.tel = Tel;
    }
}
