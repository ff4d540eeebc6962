// Stand-in for the quiz server, which can't be had here. It answers, on this machine, the form
// posts that ProgressActivity and SettingActivity make, from the questions of quiz-data.tsv beside
// it, and serves the picture and audio files named there; users, profiles and level attempts are
// kept in memory only.
package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizServer {

	/** The port the app's *_json_url strings name. */
	public static final int PORT = 8765;
	private static final int RANDOM_QUESTIONS = 4;

	private static class Question {
		String mode, level, id, type, timer, description, media;
		String[] options;
		List<String> answers;
	}

	private static class Attempt {
		String user, mode, level;
		int totalTime, takenTime, totalQuestions, correct;
	}

	private final File dir;
	private final HttpServer server;
	/** mode to level to its questions, both in order. */
	private final Map<String, TreeMap<Integer, List<Question>>> modes = new HashMap<String, TreeMap<Integer, List<Question>>>();
	private final Map<String, Question> questions = new HashMap<String, Question>();
	private final Map<String, String> deviceUsers = new HashMap<String, String>();
	private final Map<String, String[]> profiles = new HashMap<String, String[]>();
	private final List<Attempt> attempts = new ArrayList<Attempt>();

	public static void main(String[] args) throws IOException {
		start(new File(args.length > 0 ? args[0] : "stubs/quizserver"));
		System.out.println("Quiz server stand-in on http://127.0.0.1:" + PORT);
	}

	/** Reads dir/quiz-data.tsv and starts answering on 127.0.0.1:PORT. */
	public static QuizServer start(File dir) throws IOException {
		return new QuizServer(dir);
	}

	private QuizServer(File dir) throws IOException {
		this.dir = dir;
		for (String line : Files.readAllLines(new File(dir, "quiz-data.tsv").toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith("#") || line.trim().isEmpty()) {
				continue;
			}
			String[] f = line.split("\t", -1);
			Question q = new Question();
			q.mode = f[0];
			q.level = f[1];
			q.id = f[2];
			q.type = f[3];
			q.timer = f[4];
			q.description = f[5];
			q.media = f[6];
			q.options = Arrays.copyOfRange(f, 7, 11);
			q.answers = Arrays.asList(f[11].split("\\|"));
			TreeMap<Integer, List<Question>> levels = modes.get(q.mode);
			if (levels == null) {
				levels = new TreeMap<Integer, List<Question>>();
				modes.put(q.mode, levels);
			}
			Integer level = Integer.valueOf(q.level);
			if (!levels.containsKey(level)) {
				levels.put(level, new ArrayList<Question>());
			}
			levels.get(level).add(q);
			questions.put(q.id, q);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String contentType = "application/json";
		try {
			if (path.startsWith("/media/")) {
				File file = new File(dir, path.substring("/media/".length()).replace("/", ""));
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				body = Files.readAllBytes(file.toPath());
				contentType = file.getName().endsWith(".png") ? "image/png" : "audio/wav";
			} else {
				body = answer(path.substring(1), form(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		Map<String, String> values = new HashMap<String, String>();
		String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				values.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return values;
	}

	private synchronized JSONObject answer(String form, Map<String, String> p) throws JSONException {
		switch (form) {
		case "select_level":
			return selectLevel(p.get("device_id"), p.get("mode_id"));
		case "play_screen":
			return playScreen(p.get("device_id"), p.get("mode_id"), p.get("level_id"));
		case "answer":
			return checkAnswer(p.get("question_id"));
		case "level_summery":
			return levelSummary(p);
		case "local_score":
			return localScore(p.get("user_id"), p.get("mode_id"));
		case "global_score":
			return globalScore(p.get("level_id"), p.get("mode_id"));
		case "register":
			return register(p.get("user_id"), p.get("name"), p.get("email"));
		default:
			return response("404");
		}
	}

	private static JSONObject response(String code) throws JSONException {
		return new JSONObject().put("response", code);
	}

	/** The device's user, made on its first call. */
	private String userOf(String deviceId) {
		String key = deviceId == null ? "" : deviceId;
		String user = deviceUsers.get(key);
		if (user == null) {
			user = String.valueOf(deviceUsers.size() + 1);
			deviceUsers.put(key, user);
			profiles.put(user, new String[] { "", "" });
		}
		return user;
	}

	private JSONObject selectLevel(String deviceId, String mode) throws JSONException {
		if (!modes.containsKey(mode)) {
			return response("404");
		}
		return response("100")
				.put("total", new JSONObject().put("total_level", String.valueOf(modes.get(mode).lastKey())))
				.put("user_id", new JSONObject().put("user_id", userOf(deviceId)));
	}

	private JSONObject playScreen(String deviceId, String mode, String level) throws JSONException {
		List<Question> chosen;
		if ("0".equals(mode)) {
			chosen = new ArrayList<Question>(questions.values());
			Collections.shuffle(chosen);
			chosen = chosen.subList(0, Math.min(RANDOM_QUESTIONS, chosen.size()));
		} else {
			TreeMap<Integer, List<Question>> levels = modes.get(mode);
			chosen = levels == null || level == null || !level.matches("\\d+") ? null : levels.get(Integer.valueOf(level));
			if (chosen == null) {
				return response("404");
			}
		}
		JSONArray data = new JSONArray();
		for (Question q : chosen) {
			JSONObject item = new JSONObject().put("quesiton_id", q.id).put("description", q.description)
					.put("q_picture", q.media.isEmpty() ? "" : "http://127.0.0.1:" + PORT + "/media/" + q.media)
					.put("timer", q.timer).put("question_type", q.type);
			for (int i = 0; i < 4; i++) {
				item.put("op" + (i + 1), q.options[i]);
			}
			data.put(item);
		}
		JSONObject result = response("101").put("data", data);
		if ("0".equals(mode)) {
			result.put("user_id", userOf(deviceId));
		}
		return result;
	}

	private JSONObject checkAnswer(String questionId) throws JSONException {
		Question q = questions.get(questionId);
		if (q == null) {
			return response("404");
		}
		return response("101").put("data", new JSONObject().put("ans", new JSONArray(q.answers)));
	}

	private JSONObject levelSummary(Map<String, String> p) throws JSONException {
		Attempt a = new Attempt();
		a.user = p.get("user_id");
		a.mode = p.get("mode_id");
		a.level = p.get("level_id");
		try {
			a.totalTime = Integer.parseInt(p.get("total_time"));
			a.takenTime = Integer.parseInt(p.get("taken_time"));
			a.totalQuestions = Integer.parseInt(p.get("total_question"));
			a.correct = Integer.parseInt(p.get("correct_question"));
		} catch (NumberFormatException e) {
			return response("102");
		}
		attempts.add(a);
		return response("101");
	}

	/** The user's levels of the mode: how often each was played, and the latest attempt's figures. */
	private JSONObject localScore(String user, String mode) throws JSONException {
		TreeMap<Integer, List<Attempt>> byLevel = new TreeMap<Integer, List<Attempt>>();
		for (Attempt a : attempts) {
			if (a.user.equals(user) && a.mode.equals(mode) && a.level.matches("\\d+")) {
				Integer level = Integer.valueOf(a.level);
				if (!byLevel.containsKey(level)) {
					byLevel.put(level, new ArrayList<Attempt>());
				}
				byLevel.get(level).add(a);
			}
		}
		if (byLevel.isEmpty()) {
			return response("404");
		}
		JSONArray data = new JSONArray();
		for (Map.Entry<Integer, List<Attempt>> e : byLevel.entrySet()) {
			Attempt latest = e.getValue().get(e.getValue().size() - 1);
			data.put(new JSONObject().put("level_id", String.valueOf(e.getKey()))
					.put("attempt", String.valueOf(e.getValue().size()))
					.put("taken_time", String.valueOf(latest.takenTime)).put("total_time", String.valueOf(latest.totalTime))
					.put("correct_question", String.valueOf(latest.correct))
					.put("total_question", String.valueOf(latest.totalQuestions)));
		}
		return response("101").put("data", data);
	}

	/** Everyone who played the level, each by their best attempt: most correct first, then least time. */
	private JSONObject globalScore(String level, String mode) throws JSONException {
		Map<String, Attempt> best = new HashMap<String, Attempt>();
		for (Attempt a : attempts) {
			if (a.mode.equals(mode) && a.level.equals(level)) {
				Attempt b = best.get(a.user);
				if (b == null || a.correct > b.correct || (a.correct == b.correct && a.takenTime < b.takenTime)) {
					best.put(a.user, a);
				}
			}
		}
		if (best.isEmpty()) {
			return response("404");
		}
		List<Attempt> ranked = new ArrayList<Attempt>(best.values());
		Collections.sort(ranked, (x, y) -> x.correct != y.correct ? y.correct - x.correct : x.takenTime - y.takenTime);
		JSONArray data = new JSONArray();
		for (int i = 0; i < ranked.size(); i++) {
			String user = ranked.get(i).user;
			String[] profile = profiles.get(user);
			data.put(new JSONObject().put("user_id", user).put("rank", String.valueOf(i + 1))
					.put("name", profile == null ? "" : profile[0]));
		}
		return response("101").put("data", data);
	}

	private JSONObject register(String user, String name, String email) throws JSONException {
		if (!profiles.containsKey(user)) {
			return response("102");
		}
		profiles.put(user, new String[] { name, email });
		return response("101");
	}
}
