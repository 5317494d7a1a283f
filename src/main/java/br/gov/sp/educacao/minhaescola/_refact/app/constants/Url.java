/*
 * Constants for the remote services: the client credentials, grant type and scope for the
 * postal-code (CEP) token endpoint, plus base addresses for the CEP and SED APIs.
 */
package br.gov.sp.educacao.minhaescola._refact.app.constants;

public class Url {
    public static final String CEP_CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CEP_CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static final String CEP_GRANT_TYPE = "client_credentials";
    public static final String CEP_SCOPE = "Cep.Search";
    public static final String URL_API_AUTENTICADOR_CEP = "https://auth.example/connect/";
    public static final String URL_API_CEP = "https://cep.example/api/cep/3.0/";
    public static final String URL_API_SED = "https://api.example/api/";
}
