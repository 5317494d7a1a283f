// Stand-in for the school system's servers (the SED API, its login, the CEP lookup and its OAuth
// token), which cannot be reached here. One HTTPS server on 127.0.0.1:443 answers every host the
// app names (the JVM maps them to 127.0.0.1 with -Djdk.net.hosts.file=stubs/sed-api/hosts and
// trusts its certificate with -Djavax.net.ssl.trustStore=stubs/sed-api/truststore.p12).
// It works from stubs/sed-api/dados.json: it checks logins, hands out tokens and refuses
// unknown ones with HTTP 400, answers each student with that student's data and keeps what the
// app sends. Tests start it in-process with iniciar(); main() runs it alone.
package sedapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SedApiServer {

    private static final String PASTA = System.getProperty("sedapi.dir", "stubs/sed-api");
    private static final char[] SENHA_CHAVE = "standin".toCharArray();
    private static SedApiServer instancia;

    /** One request as a handler sees it. */
    public static class Requisicao {
        public final String metodo;
        public final Map<String, String> query = new HashMap<>();
        public final String corpo;
        /** The account of the token sent, or null for an unknown token. */
        public JsonObject conta;
        String caminho;
        String autorizacao;

        Requisicao(String metodo, String query, String corpo) {
            this.metodo = metodo;
            this.corpo = corpo;
            if (query != null) {
                for (String par : query.split("&")) {
                    String[] kv = par.split("=", 2);
                    this.query.put(kv[0].toLowerCase(), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }

        public JsonObject json() {
            return JsonParser.parseString(corpo).getAsJsonObject();
        }

        /** A field of a form-encoded body. */
        public String formulario(String campo) {
            for (String par : corpo.split("&")) {
                String[] kv = par.split("=", 2);
                if (kv[0].equals(campo)) {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                }
            }
            return null;
        }

        public int codigoAluno() {
            return conta.get("CodigoAluno").getAsInt();
        }
    }

    /** A reply: status, body and its type. */
    public static class Resposta {
        final int status;
        final byte[] corpo;
        final String tipo;

        public Resposta(int status, Object corpo) {
            this(status, (corpo instanceof String ? (String) corpo : new Gson().toJson((JsonElement) corpo))
                    .getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Resposta(int status, byte[] corpo, String tipo) {
            this.status = status;
            this.corpo = corpo;
            this.tipo = tipo;
        }
    }

    private interface Tratador {
        Resposta tratar(Requisicao requisicao) throws IOException;
    }

    private final JsonObject dados;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<JsonElement>> recebidos = new ConcurrentHashMap<>();
    /** Handlers by route; a route is the path in lower case without "/SedApi" and "/Api". */
    private final Map<String, Tratador> rotas = new HashMap<>();
    /** Routes that anyone may call; every other one needs a token this server issued. */
    private final List<String> publicas = new ArrayList<>();

    public static synchronized SedApiServer iniciar() {
        if (instancia == null) {
            try {
                instancia = new SedApiServer();
            } catch (Exception e) {
                throw new IllegalStateException("sed-api stand-in did not start", e);
            }
        }
        return instancia;
    }

    public static void main(String[] args) {
        iniciar();
        System.out.println("sed-api stand-in listening on https://127.0.0.1:443");
    }

    private SedApiServer() throws Exception {
        dados = JsonParser.parseString(Files.readString(new File(PASTA, "dados.json").toPath())).getAsJsonObject();
        rotas();
        KeyStore chaves = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(PASTA, "server.p12"))) {
            chaves.load(in, SENHA_CHAVE);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(chaves, SENHA_CHAVE);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer servidor = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        servidor.setHttpsConfigurator(new HttpsConfigurator(ssl));
        servidor.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sed-api");
            t.setDaemon(true);
            return t;
        }));
        servidor.createContext("/", this::atender);
        servidor.start();
    }

    private void rotas() {
        publicas.add("login");
        rotas.put("login", this::login);
        rotas.put("login/selecionarperfil", r -> {
            guardar("SelecionarPerfil", r.conta, r.query.get("perfilselecionado"));
            return new Resposta(200, "\"OK\"");
        });
        rotas.put("boletim/notas", r -> doAluno(r, "Notas"));
        rotas.put("boletim/frequencia", r -> doAluno(r, "Frequencia"));
        rotas.put("disciplinas", this::disciplinas);
        rotas.put("sedsara", this::sara);
        rotas.put("sedsara/enviarprova", r -> {
            guardar("ProvaSara", r.conta, r.json());
            JsonObject fila = new JsonObject();
            fila.addProperty("CodigoFila", UUID.randomUUID().toString());
            return new Resposta(200, fila);
        });
        rotas.put("saralog", r -> {
            guardar("SaraLog", r.conta, r.json());
            return new Resposta(200, "\"OK\"");
        });
        rotas.put("carteirinha", this::carteirinha);
        rotas.put("carteirinha/foto", r -> {
            guardar("Foto", r.conta, r.json());
            return new Resposta(200, "{\"Mensagem\": \"Foto recebida\"}");
        });
        rotas.put("horarioaula", r -> doAluno(r, "Horarios"));
        rotas.put("alimentacao/cardapio", r -> {
            JsonElement cardapio = dados.getAsJsonObject("Cardapios").get(r.json().get("CodigoEscola").getAsString());
            return new Resposta(200, cardapio == null ? new JsonObject() : cardapio);
        });
        rotas.put("avaliacao/feedback", r -> {
            guardar("Feedback", r.conta, r.json());
            return new Resposta(200, "{\"Mensagem\": \"Obrigado\"}");
        });
        rotas.put("alimentacao/avaliacao", r -> {
            guardar("AvaliacaoMerenda", r.conta, r.json());
            return new Resposta(200, "{\"Mensagem\": \"Avaliação recebida\"}");
        });
        rotas.put("calendario", r -> {
            JsonElement eventos = dados.getAsJsonObject("Calendarios").get(r.json().get("CodigoTurma").getAsString());
            return new Resposta(200, eventos == null ? new JsonArray() : eventos);
        });
        publicas.add("sedsara/imagem");
        rematricula();
        rotas.put("sedsara/imagem", this::imagem);
        rotas.put("centromidias/cronograma", this::cronograma);
    }

    /**
     * GET SedSara: the student's exams (204 when there are none). POST SedSara {CodigoProva}: the
     * questions of one of them, with the addresses of their images.
     */
    private Resposta sara(Requisicao r) {
        JsonArray provas = array(aluno(r.codigoAluno()).get("ProvasSara"));
        if (r.metodo.equals("GET")) {
            // An exam that the student sent is no longer answerable.
            provas = provas.deepCopy();
            for (JsonElement enviada : recebidoDoAluno("ProvaSara", r.codigoAluno())) {
                for (JsonElement prova : provas) {
                    if (prova.getAsJsonObject().get("CodigoProva").getAsInt() == enviada.getAsJsonObject().get("CodigoProva").getAsInt()) {
                        prova.getAsJsonObject().addProperty("PodeResponderProva", false);
                    }
                }
            }
            return provas.size() == 0 ? new Resposta(204, new byte[0], "application/json") : new Resposta(200, provas);
        }
        String codigoProva = r.json().get("CodigoProva").getAsString();
        for (JsonElement prova : provas) {
            if (prova.getAsJsonObject().get("CodigoProva").getAsString().equals(codigoProva)) {
                return new Resposta(200, dados.getAsJsonObject("QuestoesSara").get(codigoProva));
            }
        }
        return new Resposta(204, new byte[0], "application/json");
    }

    /**
     * GET SedSara/Imagem/...: a small plain picture for each address that a question or option
     * names, its colour worked out from the address; 404 for any other.
     */
    private Resposta imagem(Requisicao r) throws IOException {
        if (!dados.get("QuestoesSara").toString().contains(r.caminho + "\"")) {
            return new Resposta(404, erro("Imagem não encontrada"));
        }
        BufferedImage imagem = new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D grafico = imagem.createGraphics();
        grafico.setColor(Color.getHSBColor(Math.floorMod(r.caminho.hashCode(), 360) / 360f, 0.4f, 0.95f));
        grafico.fillRect(0, 0, 120, 60);
        grafico.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(imagem, "png", png);
        return new Resposta(200, png.toByteArray(), "image/png");
    }

    /**
     * POST Carteirinha {CodigoAluno}: the card's validity (the end of the active school year) and
     * the last photo the student sent (Base64), or null.
     */
    private Resposta carteirinha(Requisicao r) {
        if (r.json().get("CodigoAluno").getAsInt() != r.codigoAluno()) {
            return new Resposta(403, erro("Aluno não pertence a este usuário."));
        }
        JsonObject cartao = new JsonObject();
        for (JsonElement turma : aluno(r.codigoAluno()).getAsJsonArray("Turmas")) {
            if (turma.getAsJsonObject().get("Ativa").getAsBoolean()) {
                cartao.addProperty("Validade", "31/12/" + turma.getAsJsonObject().get("AnoLetivo").getAsInt());
            }
        }
        List<JsonElement> fotos = recebido("Foto", r.conta.get("Login").getAsString());
        if (fotos.isEmpty()) {
            cartao.add("Foto", null);
        } else {
            JsonArray bytes = fotos.get(fotos.size() - 1).getAsJsonObject().getAsJsonArray("Foto");
            byte[] foto = new byte[bytes.size()];
            for (int i = 0; i < foto.length; i++) {
                foto[i] = bytes.get(i).getAsByte();
            }
            cartao.addProperty("Foto", Base64.getEncoder().encodeToString(foto));
        }
        return new Resposta(200, cartao);
    }

    private final Map<String, Boolean> tokensCep = new ConcurrentHashMap<>();

    /** Re-enrolment and itineraries (the Retrofit services and the sending). */
    private void rematricula() {
        rotas.put("rematriculaaluno/buscaraluno", r -> {
            JsonObject parametro = dados.getAsJsonObject("Rematricula").getAsJsonObject(String.valueOf(r.codigoAluno())).deepCopy();
            parametro.addProperty("CodigoAluno", r.codigoAluno());
            parametro.addProperty("NomeAluno", aluno(r.codigoAluno()).getAsJsonObject("Aluno").get("Nome").getAsString());
            parametro.addProperty("ItinerarioEnviado", !recebidoDoAluno("Itinerario", r.codigoAluno()).isEmpty());
            JsonArray lista = new JsonArray();
            lista.add(parametro);
            return new Resposta(200, lista);
        });
        rotas.put("rematricula/enviar", r -> {
            JsonObject envio = r.json();
            if (!envio.has("enInteresseRematricula")) {
                return new Resposta(200, erro("Rematrícula incompleta."));
            }
            guardar("Rematricula", r.conta, envio);
            JsonObject codigo = new JsonObject();
            codigo.addProperty("Codigo", 70000 + recebidos.values().stream().mapToInt(List::size).sum());
            return new Resposta(200, codigo);
        });
        publicas.add("connect/token");
        rotas.put("connect/token", r -> {
            JsonObject cliente = dados.getAsJsonObject("ClienteCep");
            // Only client_id and client_secret are checked here; grant_type is never read,
            // although an OAuth 2.0 token endpoint requires it and refuses a request that lacks
            // it.
            if (!cliente.get("client_id").getAsString().equals(r.formulario("client_id"))
                    || !cliente.get("client_secret").getAsString().equals(r.formulario("client_secret"))) {
                // The OAuth error code is sent under "Erro", while an OAuth 2.0 token endpoint
                // reports it under "error".
                return new Resposta(401, erro("invalid_client"));
            }
            String token = UUID.randomUUID().toString();
            tokensCep.put(token, true);
            JsonObject resposta = new JsonObject();
            resposta.addProperty("access_token", token);
            resposta.addProperty("token_type", "Bearer");
            // The token is announced as lasting 3600 seconds, but no code here removes an entry
            // from tokensCep, and expirarTokens clears only the SED tokens. A CEP token therefore
            // stays valid here until the process ends, whereas an OAuth server lets it lapse after
            // expires_in.
            resposta.addProperty("expires_in", 3600);
            return new Resposta(200, resposta);
        });
        publicas.add("cep/consulta");
        rotas.put("cep/consulta", r -> {
            if (r.autorizacao == null || !tokensCep.containsKey(r.autorizacao.replaceFirst("^Bearer ", ""))) {
                return new Resposta(401, erro("Token inválido"));
            }
            String cep = r.caminho.substring(r.caminho.lastIndexOf('/') + 1).replaceAll("\\D", "");
            JsonElement enderecos = dados.getAsJsonObject("Ceps").get(cep);
            return new Resposta(200, enderecos == null ? new JsonArray() : enderecos);
        });
        rotas.put("escola/coordenadas", r -> {
            JsonArray escolas = escolasPorDistancia(r, e -> e.get("Tipo").getAsString().equals(r.query.get("tipo")));
            JsonObject resposta = new JsonObject();
            resposta.add("EscolasProximas", escolas);
            return new Resposta(200, resposta);
        });
        rotas.put("escola/buscareixoescolar", r -> {
            JsonObject resposta = new JsonObject();
            resposta.add("EscolaEixo", new JsonArray());
            for (JsonElement escola : dados.getAsJsonArray("EscolasRede")) {
                if (escola.getAsJsonObject().get("CodigoEscola").getAsString().equals(r.query.get("codigoescola"))) {
                    resposta.add("EscolaEixo", escola.getAsJsonObject().get("Cursos"));
                }
            }
            return new Resposta(200, resposta);
        });
        rotas.put("rematriculaaluno/filtroitinerarios", r -> new Resposta(200, dados.get("TiposAprofundamento")));
        rotas.put("rematriculaaluno/filtrocurriculartotal", r -> new Resposta(200, dados.get("Aprofundamentos")));
        rotas.put("rematriculaaluno/filtrocurricular", r -> {
            JsonArray filtrados = new JsonArray();
            for (JsonElement a : dados.getAsJsonArray("Aprofundamentos")) {
                JsonObject aprofundamento = a.getAsJsonObject();
                if (aprofundamento.get("CodigoTipoAprofundamento").getAsString().equals(r.query.get("codigotipoaprofundamento"))
                        && aprofundamento.get("CodigoAreaConhecimento").getAsString().equals(r.query.get("codigoareaconhecimento"))) {
                    filtrados.add(aprofundamento);
                }
            }
            return filtrados.size() == 0 ? new Resposta(204, new byte[0], "application/json") : new Resposta(200, filtrados);
        });
        rotas.put("rematriculaaluno/rematriculaitinerarioporescola", r -> {
            JsonArray escolas = escolasPorDistancia(r,
                    e -> array(e.get("Aprofundamentos")).contains(new com.google.gson.JsonPrimitive(Integer.parseInt(r.query.get("codigoaprofundamento")))));
            return escolas.size() == 0 ? new Resposta(204, new byte[0], "application/json") : new Resposta(200, escolas);
        });
        rotas.put("rematriculaaluno/rematriculaitinerario", r -> {
            JsonArray enviados = new JsonArray();
            recebidoDoAluno("Itinerario", r.codigoAluno()).forEach(enviados::add);
            return new Resposta(200, enviados);
        });
        rotas.put("rematriculaaluno/enviaritinerario", r -> {
            guardar("Itinerario", r.conta, r.json());
            return new Resposta(200, "{\"Mensagem\": \"Itinerário enviado\"}");
        });
        rotas.put("rematriculaaluno/visualizarrematriculaitinerario", r -> {
            // The student's own school with the last choice there (if any), and the last choice at
            // another school, whichever of the student's accounts sent them.
            JsonObject aluno = aluno(r.codigoAluno());
            int escolaAtual = 0;
            for (JsonElement turma : aluno.getAsJsonArray("Turmas")) {
                if (turma.getAsJsonObject().get("Ativa").getAsBoolean()) {
                    escolaAtual = turma.getAsJsonObject().get("CodigoEscola").getAsInt();
                }
            }
            Map<Boolean, JsonObject> ultimos = new java.util.TreeMap<>();
            JsonObject nenhum = new JsonObject();
            nenhum.addProperty("CodigoEscola", escolaAtual);
            nenhum.add("Itinerarios", new JsonArray());
            ultimos.put(false, nenhum);
            for (JsonElement e : recebidoDoAluno("Itinerario", r.codigoAluno())) {
                JsonObject enviado = e.getAsJsonObject();
                ultimos.put(enviado.get("CodigoEscola").getAsInt() != escolaAtual, enviado);
            }
            JsonArray consulta = new JsonArray();
            for (Map.Entry<Boolean, JsonObject> ultimo : ultimos.entrySet()) {
                JsonObject enviado = ultimo.getValue();
                JsonObject escola = escolaDaRede(enviado.get("CodigoEscola").getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("CodigoRematriculaItinerario", consulta.size() + 1);
                item.addProperty("CodigoAluno", r.codigoAluno());
                item.add("NomeEscola", escola == null ? null : escola.get("NomeEscola"));
                item.add("EnderecoEscola", escola == null ? null : escola.get("Endereco"));
                item.addProperty("Distancia", escola == null ? 0 : distancia(escola, aluno.getAsJsonObject("Endereco")));
                item.addProperty("FlagOutroItinerario", ultimo.getKey());
                JsonArray itinerarios = new JsonArray();
                for (JsonElement i : enviado.getAsJsonArray("Itinerarios")) {
                    JsonObject it = i.getAsJsonObject();
                    JsonObject linha = new JsonObject();
                    linha.add("NumeroPreferencia", it.get("NumeroPreferencia"));
                    // The names come from this server's data, by the codes sent.
                    JsonObject tipo = porCodigo(dados.get("TiposAprofundamento"), "CodigoTipoAprofundamento", it.get("CodigoTipoAprofundamento"));
                    linha.add("NomeTipoAprofundamento", tipo.get("TipoAprofundamento"));
                    linha.add("NomeAreaConhecimento", porCodigo(tipo.get("AreaConhecimento"), "CodigoAreaConhecimento",
                            it.get("CodigoAreaConhecimento")).get("AreaConhecimento"));
                    linha.add("NomeAprofundamentoCurricular", porCodigo(dados.get("Aprofundamentos"), "CodigoAprofundamento",
                            it.get("CodigoAprofundamentoCurricular")).get("DescricaoAprofundamento"));
                    linha.addProperty("NomeTurno", it.get("CodigoTurno") != null && it.get("CodigoTurno").getAsInt() == 3 ? "NOTURNO" : "DIURNO");
                    itinerarios.add(linha);
                }
                item.add("Itinerarios", itinerarios);
                consulta.add(item);
            }
            return new Resposta(200, consulta);
        });
    }

    /** The item of the list whose field holds this code, or an empty object. */
    private static JsonObject porCodigo(JsonElement lista, String campo, JsonElement codigo) {
        for (JsonElement item : array(lista)) {
            if (item.getAsJsonObject().get(campo).getAsInt() == codigo.getAsInt()) {
                return item.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonObject escolaDaRede(int codigoEscola) {
        for (JsonElement escola : dados.getAsJsonArray("EscolasRede")) {
            if (escola.getAsJsonObject().get("CodigoEscola").getAsInt() == codigoEscola) {
                return escola.getAsJsonObject();
            }
        }
        return null;
    }

    /** Great-circle distance in km between a school and a point with "Latitude"/"Longitude". */
    private static double distancia(JsonObject escola, JsonObject ponto) {
        return distancia(escola, Double.parseDouble(ponto.get("Latitude").getAsString()),
                Double.parseDouble(ponto.get("Longitude").getAsString()));
    }

    private static double distancia(JsonObject escola, double latitude, double longitude) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(escola.get("Latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(escola.get("Longitude").getAsDouble() - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The network's schools that pass the filter, nearest first from the asked coordinates. */
    private JsonArray escolasPorDistancia(Requisicao r, java.util.function.Predicate<JsonObject> filtro) {
        double latitude = Double.parseDouble(r.query.get("latitude").replace(',', '.'));
        double longitude = Double.parseDouble(r.query.get("longitude").replace(',', '.'));
        List<JsonObject> escolas = new ArrayList<>();
        for (JsonElement e : dados.getAsJsonArray("EscolasRede")) {
            if (filtro.test(e.getAsJsonObject())) {
                JsonObject escola = e.getAsJsonObject().deepCopy();
                escola.addProperty("Distancia", Math.round(distancia(escola, latitude, longitude) * 100) / 100.0);
                escolas.add(escola);
            }
        }
        escolas.sort(java.util.Comparator.comparingDouble(e -> e.get("Distancia").getAsDouble()));
        JsonArray resposta = new JsonArray();
        escolas.forEach(resposta::add);
        return resposta;
    }

    /** POST Disciplinas {CodigoTurma, AnoLetivo}: the subjects of one of the student's classes. */
    private Resposta disciplinas(Requisicao r) {
        String turma = r.json().get("CodigoTurma").getAsString();
        JsonObject disciplinas = aluno(r.codigoAluno()).getAsJsonObject("Disciplinas");
        if (disciplinas == null || !disciplinas.has(turma)) {
            return new Resposta(403, erro("Turma não pertence a este aluno."));
        }
        return new Resposta(200, disciplinas.get(turma));
    }

    /**
     * POST CentroMidias/Cronograma {Data: dd/MM/yyyy, Turmas: [{Serie, TipoEnsino}]}: the weekly
     * programme of the asked series and teaching types, on the asked date's weekday.
     */
    private Resposta cronograma(Requisicao r) {
        JsonObject corpo = r.json();
        String data = corpo.get("Data").getAsString();
        int diaSemana = LocalDate.parse(data, DateTimeFormatter.ofPattern("dd/MM/yyyy")).getDayOfWeek().getValue();
        JsonArray programacao = new JsonArray();
        for (JsonElement elemento : dados.getAsJsonArray("Cronograma")) {
            JsonObject aula = elemento.getAsJsonObject();
            for (JsonElement turma : corpo.getAsJsonArray("Turmas")) {
                if (aula.get("DiaSemana").getAsInt() == diaSemana
                        && aula.get("Serie").equals(turma.getAsJsonObject().get("Serie"))
                        && aula.get("CodigoTipoEnsino").equals(turma.getAsJsonObject().get("TipoEnsino"))) {
                    JsonObject item = aula.deepCopy();
                    item.addProperty("DataAula", data);
                    programacao.add(item);
                }
            }
        }
        JsonObject resposta = new JsonObject();
        resposta.add("Programacao", programacao);
        return new Resposta(200, resposta);
    }

    /**
     * The asked student's data of one kind for the asked class ({"CodigoAluno", "CodigoTurma"}),
     * or "Dados não encontrados". A student the token's account does not hold is refused.
     */
    private Resposta doAluno(Requisicao r, String tipo) {
        JsonObject corpo = r.json();
        if (corpo.get("CodigoAluno").getAsInt() != r.codigoAluno()) {
            return new Resposta(403, erro("Aluno não pertence a este usuário."));
        }
        JsonObject porTurma = aluno(r.codigoAluno()).getAsJsonObject(tipo);
        JsonElement dadosTurma = porTurma == null ? null : porTurma.get(corpo.get("CodigoTurma").getAsString());
        if (dadosTurma == null || array(dadosTurma).size() == 0) {
            return new Resposta(200, "\"Dados não encontrados\"");
        }
        return new Resposta(200, dadosTurma);
    }

    private void atender(HttpExchange troca) throws IOException {
        Resposta resposta;
        try {
            String rota = troca.getRequestURI().getPath().toLowerCase()
                    .replaceFirst("^/sedapi", "").replaceFirst("^/api", "").replaceAll("^/|/$", "")
                    .replaceFirst("^sedsara/imagem/.*", "sedsara/imagem")
                    .replaceFirst("^cep/3\\.0/consulta/.*", "cep/consulta");
            String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Requisicao requisicao = new Requisicao(troca.getRequestMethod(), troca.getRequestURI().getRawQuery(), corpo);
            requisicao.caminho = troca.getRequestURI().getPath();
            requisicao.autorizacao = troca.getRequestHeaders().getFirst("Authorization");
            String token = troca.getRequestHeaders().getFirst("Authorization");
            if (token == null) {
                token = requisicao.query.get("token");
            }
            requisicao.conta = token == null ? null : tokens.get(token.replaceFirst("^Bearer ", ""));
            Tratador tratador = rotas.get(rota);
            if (tratador == null) {
                resposta = new Resposta(404, erro("Rota desconhecida: " + rota));
            } else if (requisicao.conta == null && !publicas.contains(rota)) {
                resposta = new Resposta(400, erro("Token inválido"));
            } else {
                resposta = tratador.tratar(requisicao);
            }
        } catch (RuntimeException e) {
            resposta = new Resposta(500, erro(String.valueOf(e)));
        }
        byte[] bytes = resposta.corpo;
        troca.getResponseHeaders().set("Content-Type", resposta.tipo);
        troca.sendResponseHeaders(resposta.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject erro(String mensagem) {
        JsonObject erro = new JsonObject();
        erro.addProperty("Erro", mensagem);
        return erro;
    }

    /** Keeps what a student sent, so later reads and tests see it. */
    void guardar(String tipo, JsonObject conta, Object valor) {
        JsonElement elemento = valor instanceof JsonElement ? (JsonElement) valor : new Gson().toJsonTree(valor);
        recebidos.computeIfAbsent(tipo + ":" + conta.get("Login").getAsString(), k -> new ArrayList<>()).add(elemento);
        recebidos.computeIfAbsent(tipo + "@" + conta.get("CodigoAluno").getAsInt(), k -> new ArrayList<>()).add(elemento);
    }

    /** What every account of this student (the student's own, the guardian's) sent of this type, oldest first. */
    List<JsonElement> recebidoDoAluno(String tipo, int codigoAluno) {
        return recebidos.getOrDefault(tipo + "@" + codigoAluno, new ArrayList<>());
    }

    /** What the account with this login sent of this type, oldest first. */
    public List<JsonElement> recebido(String tipo, String login) {
        return recebidos.getOrDefault(tipo + ":" + login, new ArrayList<>());
    }

    JsonObject aluno(int codigoAluno) {
        return dados.getAsJsonObject("Alunos").getAsJsonObject(String.valueOf(codigoAluno));
    }

    /** POST Login {user, senha, RefLogin}: the token and the profile, or "Erro". */
    private Resposta login(Requisicao r) {
        JsonObject corpo = r.json();
        for (JsonElement elemento : dados.getAsJsonArray("Contas")) {
            JsonObject conta = elemento.getAsJsonObject();
            if (conta.get("Login").getAsString().equalsIgnoreCase(corpo.get("user").getAsString())
                    && conta.get("Senha").getAsString().equals(corpo.get("senha").getAsString())) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, conta);
                JsonObject perfil = aluno(conta.get("CodigoAluno").getAsInt()).deepCopy();
                perfil.addProperty("Token", token);
                if (conta.has("CodigoResponsavel")) {
                    perfil.add("Responsavel", dados.getAsJsonObject("Responsaveis")
                            .get(conta.get("CodigoResponsavel").getAsString()));
                }
                for (JsonElement turma : perfil.getAsJsonArray("Turmas")) {
                    JsonObject t = turma.getAsJsonObject();
                    t.add("Escola", dados.getAsJsonObject("Escolas").get(t.get("CodigoEscola").getAsString()));
                }
                return new Resposta(200, perfil);
            }
        }
        return new Resposta(200, erro("Usuário ou senha inválidos."));
    }

    /** For tests: forgets what the account with this login sent of this type. */
    public void esquecer(String tipo, String login) {
        recebidos.remove(tipo + ":" + login);
        for (JsonElement conta : dados.getAsJsonArray("Contas")) {
            if (conta.getAsJsonObject().get("Login").getAsString().equals(login)) {
                recebidos.remove(tipo + "@" + conta.getAsJsonObject().get("CodigoAluno").getAsInt());
            }
        }
    }

    /** For tests: forgets every token, as when the real server lets them expire. */
    public void expirarTokens() {
        tokens.clear();
    }

    static JsonArray array(JsonElement elemento) {
        return elemento == null || elemento.isJsonNull() ? new JsonArray() : elemento.getAsJsonArray();
    }
}
