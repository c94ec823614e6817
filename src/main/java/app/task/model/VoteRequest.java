/*
 * Submits a vote: an int vote id and a list of Integer option ids, so one request can carry
 * several chosen options; the list is stored by reference, not copied.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoteRequest {
    public VoteRequest(int voteId, List<Integer> optionId) {
        this.voteId = voteId;
        this.optionId = optionId;
    }

    @SerializedName("voteId")
    private int voteId;
    @SerializedName("optionId")
    private List<Integer> optionId;
    public List<Integer> getOptionId() {
        return optionId;
    }
    public int getVoteId() {
        return voteId;
    }

    public void setOptionId(List<Integer> optionId) {
        this.optionId = optionId;
    }
    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }
}
