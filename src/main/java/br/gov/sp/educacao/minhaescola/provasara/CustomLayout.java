/*
 * A LinearLayout that carries the exam code, a layout id and the AlternativaProvaSara it shows, so
 * a handler can read the chosen option back from the view.
 */
package br.gov.sp.educacao.minhaescola.provasara;

import android.content.Context;
import android.widget.LinearLayout;

public class CustomLayout extends LinearLayout {

    private int cd_prova;
    private int layoutId;
    private AlternativaProvaSara alternativaProvaSara;



    public int getCd_prova() {
        return cd_prova;
    }

    public void setCd_prova(int cd_prova) {
        this.cd_prova = cd_prova;
    }


    public AlternativaProvaSara getAlternativaProvaSara() {
        return alternativaProvaSara;
    }

    public void setAlternativaProvaSara(AlternativaProvaSara alternativaProvaSara) {
        this.alternativaProvaSara = alternativaProvaSara;
    }


    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Only the Context constructor exists, so instances are built in code rather than inflated
     * from XML.
     */
    public CustomLayout(Context context) {
        super(context);
    }
}
