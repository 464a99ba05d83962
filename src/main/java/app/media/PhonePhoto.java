/*
 * Mutable photo record holding an id, URI and album name. Its text form ends with a newline, so
 * printed lists show one photo per line.
 */
package app.media;

public class PhonePhoto {
    public long id;
    public String photoUri;
    public String albumName;

    public String toString() {
        return "PhonePhoto{" +
                "id=" + id +
                ", albumName='" + albumName + '\'' +
                ", photoUri='" + photoUri + '\'' +
                '}'+'\n';
    }
}
