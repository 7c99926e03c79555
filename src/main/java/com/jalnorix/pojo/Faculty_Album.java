/*
 * Plain holder for one faculty entry: string id, name, image, qualification and mobile, plus two
 * int fields. The five-argument constructor fills only the strings, so the ints stay 0 unless
 * their setters are called. Getter names do not always match the field names: getfacultyid reads
 * Fid and getName reads Fname.
 */
package com.jalnorix.pojo;

public class Faculty_Album {
    private String Fid, Fname, Fimage, Fquali, Fmobile;
    private int numOfSongs;
    private int thumbnail;

    /**
     * Leaves every String field null and both ints 0, for callers that fill the object later
     * through its setters.
     */
    public Faculty_Album() {
    }

    /**
     * Arguments map in order to Fid, Fname, Fimage, Fquali and Fmobile; numOfSongs and thumbnail
     * keep their default value of 0.
     */
    public Faculty_Album(String id, String name,String image,String quali,String mobile
    ) {
        this.Fid = id;
        this.Fname = name;
        this.Fimage = image;
        this.Fquali = quali;
        this.Fmobile = mobile;
    }
    public String getfacultyid() {
        return Fid;
    }

    public void setfacultyid(String Fid) {
        this.Fid = Fid;
    }


    public String getName() {
        return Fname;
    }

    public void setName(String name) {
        this.Fname = name;
    }
    public String getFimage() {
        return Fimage;
    }

    public void setFimage(String fimage) {
        this.Fimage = fimage;
    }

    public String getFquali() {
        return Fquali;
    }

    public void setFquali(String fquali) {
        this.Fquali= fquali;
    }

    public String getFmobile() {
        return Fmobile;
    }

    public void setFmobile(String fmobile) {
        this.Fmobile = fmobile;
    }

    public int getNumOfSongs() {
        return numOfSongs;
    }

    public void setNumOfSongs(int numOfSongs) {
        this.numOfSongs = numOfSongs;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

}
